package com.lanvetia.jupaoapp.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lanvetia.jupaoapp.entity.AddressListBean;
import com.lanvetia.jupaoapp.http.LocalApi;
import com.lanvetia.jupaoapp.ui.mall.address.model.AddressModelImpl;
import com.lanvetia.jupaoapp.utils.SharePreUtil;
import com.lzy.okgo.model.HttpParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTokenRefreshTest {
    private String error;

    /** A request answered "token expired" makes the open HomeActivity refresh the token with the stored refresh token. */
    @Test
    public void expiredTokenLeadsHomeToRefreshIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharePreUtil.saveStringData(context, "user_id", "1");
        SharePreUtil.saveStringData(context, "refresh_token", "r-1");
        try (LocalApi api = new LocalApi()) {
            api.answer("/api/Address/addAddress", "{\"code\":40102,\"msg\":\"登录已过期\",\"data\":null}");
            api.answer("/api/Account/refreshToken", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"access_token\":\"t-2\"}}");
            Robolectric.buildActivity(HomeActivity.class).setup();
            new AddressModelImpl(new AddressModelImpl.IListener() {
                public void onAddAddress() { }
                public void onEditAddress() { }
                public void onSetDefault() { }
                public void onDelAddress() { }
                public void getAddressList(List<AddressListBean> list) { }
                public void onErrorData(String msg) { error = msg; }
            }).addAddress(new HttpParams());
            LocalApi.await(() -> "t-2".equals(SharePreUtil.getStringData(context, "token", "")));
            assertEquals("登录已过期", error);
            assertTrue(api.requests.contains("/api/Account/refreshToken refresh_token=r-1"));
        }
    }
}
