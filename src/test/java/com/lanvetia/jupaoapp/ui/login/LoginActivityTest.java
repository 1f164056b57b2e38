package com.lanvetia.jupaoapp.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lanvetia.jupaoapp.bus.MessageEvent;
import com.lanvetia.jupaoapp.bus.RxBus;
import com.lanvetia.jupaoapp.http.LocalApi;
import com.lanvetia.jupaoapp.utils.SharePreUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** A WeChat account without a phone keeps its session and goes on to bind a phone. */
    @Test
    public void wechatAccountWithoutPhoneGoesOnToBindPhone() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("/api/Account/wechat", "{\"code\":1,\"msg\":\"\",\"data\":{\"access_token\":\"t1\",\"refresh_token\":\"r1\",\"user_info\":{\"mobile\":\"\"}}}");
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

            RxBus.getDefault().post(new MessageEvent<>(1010, "wx-code"));
            LocalApi.await(() -> shadowOf(activity).peekNextStartedActivity() != null);

            Intent next = shadowOf(activity).getNextStartedActivity();
            assertNotNull(next);
            assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("/api/Account/wechat code=wx-code", api.requests.get(api.requests.size() - 1));
            assertEquals("t1", SharePreUtil.getStringData(activity, "token", ""));
            assertEquals("", SharePreUtil.getStringData(activity, "user_id", ""));
        }
    }
}
