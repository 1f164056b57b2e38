package com.lanvetia.jupaoapp.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.lanvetia.jupaoapp.api.ConfigCode;
import com.lanvetia.jupaoapp.bus.MessageEvent;
import com.lanvetia.jupaoapp.bus.RxBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat delivers its answers to the app's requests here: a granted sign-in posts its auth code
 * as event 1010 (LoginActivity, AccountSetActivity), a payment result (to WXPayEntryActivity)
 * posts WeChat's errCode as event 1013 (0 paid); then the screen closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXpayUtils.getWXAPI().handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            RxBus.getDefault().post(new MessageEvent<>(ConfigCode.WX_PAY, resp.errCode));
        } else if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            RxBus.getDefault().post(new MessageEvent<>(ConfigCode.WX_LOGIN, ((SendAuth.Resp) resp).code));
        }
    }
}
