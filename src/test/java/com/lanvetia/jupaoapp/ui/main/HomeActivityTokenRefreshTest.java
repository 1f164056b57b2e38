package com.lanvetia.jupaoapp.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.lanvetia.jupaoapp.AppHost;
import com.lanvetia.jupaoapp.LoggedIn;
import com.lanvetia.jupaoapp.ui.login.LoginActivity;
import com.lanvetia.jupaoapp.utils.SharePreUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Tokens;

/**
 * Staying logged in, from the launcher: each expired token (a request answered 40102) leads the
 * open HomeActivity to refresh it with the stored refresh token, twice over; a refused refresh
 * opens the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTokenRefreshTest {

    @Test
    public void expiredTokenIsRefreshedTwiceThenARefusalOpensLogin() {
        AppHost app = LoggedIn.as("13800000001").tap("我的");
        String token = SharePreUtil.getStringData(app.current(), "token", "");
        for (String tab : new String[]{"首页", "我的"}) {
            Tokens.expire(AppHost.backend());
            app.tap(tab);
            String fresh = SharePreUtil.getStringData(app.current(), "token", "");
            assertNotEquals(token, fresh);
            token = fresh;
        }

        Tokens.revokeRefresh(AppHost.backend());
        Tokens.expire(AppHost.backend());
        assertEquals(LoginActivity.class, app.tap("首页").current().getClass());
    }
}
