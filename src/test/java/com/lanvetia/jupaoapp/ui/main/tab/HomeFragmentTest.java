/*
 * Hosts HomeFragment in a bare FragmentActivity against a LocalApi that answers the step sync with
 * 2.50 diamonds, the receive call with success, the user info with a 12.50 total, and the ranking
 * and article lists as empty. The test clicks tv_submit and waits until a HomeSubmitStepDialog is
 * the latest dialog. It then checks both diamond texts in that dialog and that a receive request
 * carrying diamond=2.50 was sent.
 */
package com.lanvetia.jupaoapp.ui.main.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.http.LocalApi;
import com.lanvetia.jupaoapp.view.HomeSubmitStepDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /** Submitting today's steps earns today's diamonds, receives them and shows them with the new total. */
    @Test
    public void submittedStepsAreReceivedAndShownWithTheNewTotal() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("/api/Task/syncSteps", "{\"code\":1,\"msg\":\"步数同步成功\",\"data\":{\"diamond\":\"2.50\"}}");
            api.answer("/api/Diamond/receive", "{\"code\":1,\"msg\":\"领取成功\",\"data\":{}}");
            api.answer("/api/User/getUserInfo", "{\"code\":1,\"msg\":\"\",\"data\":{\"diamond\":\"12.50\"}}");
            // These paths are answered with empty lists so that any request for them gets code 1
            // instead of LocalApi's code 0 fallback.
            api.answer("/api/Ranking/getRankingList", "{\"code\":1,\"msg\":\"\",\"data\":[]}");
            api.answer("/api/Article/getArticleList", "{\"code\":1,\"msg\":\"\",\"data\":[]}");
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
            // Runs the main-looper tasks the fragment queued while being added, before the click.
            shadowOf(Looper.getMainLooper()).idle();

            activity.findViewById(R.id.tv_submit).performClick();
            // await also idles the main looper, which is what lets the HTTP replies reach the
            // fragment and the dialog open.
            LocalApi.await(() -> ShadowDialog.getLatestDialog() instanceof HomeSubmitStepDialog);

            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("2.50", ((TextView) dialog.findViewById(R.id.tv_today_diamond)).getText().toString());
            assertEquals("12.50", ((TextView) dialog.findViewById(R.id.tv_total_diamond)).getText().toString());
            // The full request list is the failure message, so a failing run shows what was
            // actually sent.
            assertTrue(api.requests.toString(), api.requests.contains("/api/Diamond/receive diamond=2.50"));
        }
    }
}
