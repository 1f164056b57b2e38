package com.lanvetia.jupaoapp.ui.we;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lanvetia.jupaoapp.AppHost;
import com.lanvetia.jupaoapp.LoggedIn;
import com.lanvetia.jupaoapp.ui.main.HomeActivity;
import com.lanvetia.jupaoapp.ui.main.tab.StepChallengeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A shortcut of the sign-in screen, from the launcher: 签到 posts its event to the stopped
 * HomeActivity and brings it back on the 挑战 tab.
 */
@RunWith(RobolectricTestRunner.class)
public class SignActivityShortcutTest {

    @Test
    public void signShortcutLandsOnTheChallengeTab() {
        AppHost app = LoggedIn.as("13800000001").tap("我的");
        assertEquals(SignActivity.class, app.tap("tv_exp").current().getClass());

        app.tap("tv_sign_up");
        assertEquals(HomeActivity.class, app.current().getClass());
        Fragment tab = ((FragmentActivity) app.current()).getSupportFragmentManager().findFragmentByTag("挑战");
        assertTrue(tab instanceof StepChallengeFragment && tab.isVisible());
    }
}
