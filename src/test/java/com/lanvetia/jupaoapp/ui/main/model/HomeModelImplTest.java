/*
 * Checks that HomeModelImpl.syncSteps, given a code 40840 reply from LocalApi, calls the
 * listener's syncSteps with the step count, an empty diamond and false, and never calls
 * onErrorData. It also checks that the server's msg is shown as a toast and that steps=1234 is
 * sent as the request body.
 */
package com.lanvetia.jupaoapp.ui.main.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lanvetia.jupaoapp.entity.RankingListBean;
import com.lanvetia.jupaoapp.entity.ReceiveDiamondBean;
import com.lanvetia.jupaoapp.entity.UserInfoBean;
import com.lanvetia.jupaoapp.http.LocalApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeModelImplTest {
    /**
     * Set by the listener callbacks; synced stays null until the callback arrives, which is what
     * the first await polls for.
     */
    private String synced;
    private String error;

    /** 40840 (steps sent too often) is no failure: the msg is shown, the listener gets no diamonds. */
    @Test
    public void tooFrequentStepSyncShowsTheMsgAndReportsNoDiamonds() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("/api/Task/syncSteps", "{\"code\":40840,\"msg\":\"提交过于频繁\",\"data\":null}");
            new HomeModelImpl(new HomeModelImpl.IListener() {
                public void onErrorData(String msg) { error = msg; }
                public void getRankingList(List<RankingListBean> bean) { }
                public void receiveDiamond(ReceiveDiamondBean bean) { }
                public void syncSteps(int steps, String diamond, boolean isError) {
                    synced = steps + "|" + diamond + "|" + isError;
                }
                public void getUserInfo(UserInfoBean bean) { }
            }).syncSteps(1234);
            LocalApi.await(() -> synced != null);
            // This is a separate wait because the listener call and the toast are separate events,
            // and the test does not assume which comes first.
            LocalApi.await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("1234||false", synced);
            assertNull(error);
            assertEquals("提交过于频繁", ShadowToast.getTextOfLatestToast());
            // Each recorded entry is the path, a space and the body, so cutting off that prefix
            // leaves only the form body.
            assertEquals("steps=1234", api.requests.get(0).substring("/api/Task/syncSteps ".length()));
        }
    }
}
