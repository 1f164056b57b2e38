/*
 * Runs real-name verification for the signed-in user. The typed name and ID card number are posted
 * to the backend's authorize endpoint together with the payment channel picked in a popup. When
 * the reply carries no face block, the returned order is paid at once through WeChat or Alipay.
 * Otherwise the ID number is checked locally, a signing step runs, and a faceId is fetched from
 * the WeBank server before the face SDK is launched; payment starts only after a successful scan.
 * Payment outcomes arrive through the Alipay handler or a bus event, and both write is_auth to
 * shared preferences before the screen closes.
 */
package com.lanvetia.jupaoapp.ui.we;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.alipay.AilPay;
import com.lanvetia.jupaoapp.alipay.PayResult;
import com.lanvetia.jupaoapp.app.AppApplication;
import com.lanvetia.jupaoapp.app.EventActivity;
import com.lanvetia.jupaoapp.bus.MessageEvent;
import com.lanvetia.jupaoapp.entity.PayBean;
import com.lanvetia.jupaoapp.entity.AuthenPayBean;
import com.lanvetia.jupaoapp.entity.GetFaceId;
import com.lanvetia.jupaoapp.http.JsonCallback;
import com.lanvetia.jupaoapp.http.LjbResponse;
import com.lanvetia.jupaoapp.utils.AppHandler;
import com.lanvetia.jupaoapp.utils.IdentifyCardValidate;
import com.lanvetia.jupaoapp.utils.SharePreUtil;
import com.lanvetia.jupaoapp.utils.SignUseCase;
import com.lanvetia.jupaoapp.utils.TextChangeUtils;
import com.lanvetia.jupaoapp.utils.ToastUtils;
import com.lanvetia.jupaoapp.view.AuthenticationDialog;
import com.lanvetia.jupaoapp.view.AuthenticationPayPop;
import com.lanvetia.jupaoapp.view.BaseTitleDialog;
import com.lanvetia.jupaoapp.wxapi.WXpayUtils;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.webank.facelight.api.WbCloudFaceVerifySdk;
import com.webank.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.webank.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.webank.facelight.api.result.WbFaceError;
import com.webank.facelight.api.result.WbFaceVerifyResult;
import com.webank.facelight.process.FaceVerifyStatus;
import com.webank.mbank.wehttp2.WeLog;
import com.webank.mbank.wehttp2.WeOkHttp;
import com.webank.mbank.wehttp2.WeReq;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 实名认证
 */
public class AuthenticationActivity extends EventActivity {
    @BindView(R.id.txt_default_title)
    TextView txtDefaultTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_card)
    EditText etCard;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    /**
     * Both input fields are handed to each TextChangeUtils watcher together with tvAdd, so the
     * watcher can look at the name and the ID number together whenever either one changes.
     */
    List<EditText> mList = new ArrayList<>();
    private AppHandler appHandler;
    private SignUseCase signUseCase;
    private String name;
    /**
     * Trimmed ID number as typed, upper-cased by checkOnId before validation; it is cleared when
     * compareType is not idCard.
     */
    private String id;
    /**
     * Comes from the face block of the authorize reply. After a finished scan it is replaced with
     * a timestamped value when compareType is not idCard.
     */
    private String userId;
    /**
     * HTTP client used only for the faceId request. Its timeouts and body logging are set once in
     * initHttp, before any request is made.
     */
    private WeOkHttp myOkHttp = new WeOkHttp();
    /**
     * 待比对的类型
     */
    private String compareType;
    /**
     * Both come from the authorize reply's face block and are later copied into the SDK input data
     * in openCloudFaceService, so they must be stored before that call.
     */
    private String keyLicence, nonce;
    /**
     * Null when the backend wants payment without a face scan. getFaceId reads its order number,
     * so it has to be set by onAuthentication first.
     */
    private AuthenPayBean.FaceBean face;
    /**
     * Channel code chosen in the payment popup; only "weixin" and "alipay" start a payment, and
     * any other value matches no case, so nothing is paid.
     */
    private String payType;
    /**
     * Signed payment parameters from the authorize reply, used either straight away or after a
     * successful face scan.
     */
    private PayBean payBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication;
    }

    /**
     * Sets up input watching and configures the faceId client, then fixes compareType to idCard,
     * which selects ID-card comparison for both the faceId request and the SDK. The tip dialog is
     * shown last, over a screen that is already wired.
     */
    @Override
    protected void initView() {
        txtDefaultTitle.setText("实名认证");
        mList.add(etName);
        mList.add(etCard);
        etName.addTextChangedListener(new TextChangeUtils(mList, tvAdd));
        etCard.addTextChangedListener(new TextChangeUtils(mList, tvAdd));
        initHttp();
        compareType = "idCard";
        appHandler = new AppHandler(this);
        // SignUseCase receives appHandler, which is built around this activity.
        signUseCase = new SignUseCase(appHandler);
        showTip();
    }

    /**
     * Shows the introductory dialog. A false callback closes the activity, while true leaves the
     * form open for input.
     */
    private void showTip() {
        AuthenticationDialog authenticationDialog = new AuthenticationDialog(mContext, new AuthenticationDialog.IDialogListenter() {
            @Override
            public void onCallback(boolean flag) {
                if (!flag) {
                    finish();
                }
            }
        });
        authenticationDialog.show();
    }

    /**
     * Gives the shared WeOkHttp client three timeout values of 20 and full body logging.
     */
    private void initHttp() {
        myOkHttp.config()
                //超时时间
                .timeout(20, 20, 20)
                //日志级别
                .log(WeLog.Level.BODY);
    }

    /**
     * Submit only opens the payment-choice popup, passing an empty string and "2"; nothing is sent
     * to the backend until a channel is picked.
     */
    @OnClick({R.id.img_default_return, R.id.tv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                AuthenticationPayPop authenticationPayPop = new AuthenticationPayPop(this, "", "2");
                authenticationPayPop.showAtLocation(tvAdd, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // On selection the channel is kept in payType for the later payment switch, and a
                // progress dialog is shown. The trimmed name and ID number are then posted with an
                // empty alipay field, and the popup closes; the error, validation and payment
                // paths that follow dismiss the progress dialog.
                authenticationPayPop.setiListener((string, close) -> {
                    payType = string;
                    showProgressDialog();
                    HttpParams httpParams = new HttpParams();
                    httpParams.put("realname", etName.getText().toString().trim());
                    httpParams.put("id_number", etCard.getText().toString().trim());
                    httpParams.put("alipay", "");
                    httpParams.put("pay_code", string);
                    onAuthentication(httpParams);
                    authenticationPayPop.dismiss();
                });
                break;
            case R.id.img_default_return:
                finish();
                break;
        }
    }


    /**
     * 实名认证
     */
    private void onAuthentication(HttpParams httpParams) {
        // The request is tagged with this activity so OkGo can find or cancel it by tag. The
        // reply's data holds both the payment parameters and an optional face block, and the face
        // block decides which branch runs.
        OkGo.<LjbResponse<AuthenPayBean>>post("https://api.backend.example/api/Account/authorize")
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<LjbResponse<AuthenPayBean>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<AuthenPayBean>> response) {
                        AuthenPayBean Bean = response.body().getData();
                        payBean = Bean.getPay();
                        face = Bean.getFace();
                        // With no face block the face check is skipped, and the order is paid at
                        // once with the channel chosen in the popup.
                        if (face == null) {
                            //直接支付
                            switch (payType) {
                                case "weixin":
                                    // Each field of the WeChat pay request is copied unchanged
                                    // from the server's order, because the signature the server
                                    // computed covers these values.
                                    PayReq request = new PayReq();
                                    //获得签名数据
                                    request.appId = payBean.getAppid();
                                    request.partnerId = payBean.getPartnerid();
                                    request.prepayId = payBean.getPrepayid();
                                    request.packageValue = payBean.getPackageX();
                                    request.nonceStr = payBean.getNoncestr();
                                    request.timeStamp = payBean.getTimestamp();
                                    request.sign = payBean.getPaySign();
                                    WXpayUtils.Pay(request);
                                    break;
                                case "alipay":
                                    // mHandler is passed so the Alipay result can be delivered
                                    // back here; handleMessage reacts only to what == 1.
                                    AilPay.aliPay(payBean.getPay_str(), AuthenticationActivity.this, mHandler);
                                    break;
                            }
                        } else {
                            //刷脸
                            nonce = face.getNonceStr();
                            userId = face.getUser_id();
                            keyLicence = face.getLicense();
                            checkOnId("data_mode_desense", face.getSign());
                        }
                    }

                    @Override
                    public void onError(Response<LjbResponse<AuthenPayBean>> response) {
                        // The flow stops here, so the progress dialog is dismissed and the
                        // exception's message is shown as a toast.
                        super.onError(response);
                        dissmissProgressDialog();
                        ToastUtils.showShort(response.getException().getMessage());
                    }


                });
    }


    /**
     * Receives Alipay results on the looper of the thread that creates the activity. msg.obj has
     * to be the Map that PayResult parses.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    dissmissProgressDialog();
                    //获取msg参数
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知仅仅是支付完成后调转, 商家自己的结果显示页面,交易状态以异步为准。
                     */
                    String result = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        dissmissProgressDialog();
                        // Writes the same is_auth flag, with value "1", that initEvent writes on
                        // its success path.
                        SharePreUtil.saveStringData(AppApplication.getInstance(), "is_auth", "1");
                        BaseTitleDialog dialog = new BaseTitleDialog(mContext, R.style.SubmitDialog, "实名认证成功!");
                        dialog.show();
                        // Either button of the success dialog closes the activity.
                        dialog.setiDialogListenter(new BaseTitleDialog.IDialogListenter() {
                            @Override
                            public void onSuccess() {
                                finish();
                            }

                            @Override
                            public void onFail() {
                                finish();
                            }
                        });
                    } else {
                        // Any status other than 9000 is reported as a payment failure, and the
                        // form stays open for another attempt.
                        Toast.makeText(mContext, "支付失败",
                                Toast.LENGTH_SHORT).show();
                        dissmissProgressDialog();
                    }
                default:
                    break;
            }
        }
    };

    /**
     * Handles bus event 1013, whose payload is cast to int as a status. A status of 0 takes the
     * same success path as the Alipay handler, any other value shows a payment-failure toast, and
     * other event codes are ignored. The payload must be an Integer for the cast to succeed.
     */
    @Override
    public void initEvent(MessageEvent event) {
        int code = event.getEventCode();
        switch (code) {
            case 1013:
                dissmissProgressDialog();
                int status = (int) event.getData();
                if (status == 0) {
                    SharePreUtil.saveStringData(AppApplication.getInstance(), "is_auth", "1");
                    BaseTitleDialog dialog = new BaseTitleDialog(mContext, R.style.SubmitDialog, "实名认证成功!");
                    dialog.show();
                    dialog.setiDialogListenter(new BaseTitleDialog.IDialogListenter() {
                        @Override
                        public void onSuccess() {
                            finish();
                        }

                        @Override
                        public void onFail() {
                            finish();
                        }
                    });
                } else {
                    Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Validates the form before the signing step. An empty name or ID number stops the flow with a
     * toast, and a lowercase x in the ID becomes X (for example a trailing x turns into X).
     * IdentifyCardValidate must then accept the result.
     */
    private void checkOnId(String mode, String sign) {
            if (compareType.equals("idCard")) {
                name = etName.getText().toString().trim();
                id = etCard.getText().toString().trim();
                if (name == null || name.length() == 0) {

                    Toast.makeText(mContext, "用户姓名不能为空", Toast.LENGTH_SHORT).show();
                    dissmissProgressDialog();
                    return;
                }
                if (id == null || id.length() == 0) {
                    Toast.makeText(mContext, "用户证件号不能为空", Toast.LENGTH_SHORT).show();
                    dissmissProgressDialog();
                    return;
                }

                if (id.contains("x")) {
                    id = id.replace('x', 'X');
                }
                IdentifyCardValidate idendifyCardValidate = new IdentifyCardValidate();
                //合法性校验
                boolean valid = idendifyCardValidate.validate_effective(id).equals(id);
                if (!valid) {
                    Toast.makeText(mContext, "用户证件号错误", Toast.LENGTH_SHORT).show();
                    dissmissProgressDialog();
                    return;
                }
                Logger.e("Param right!");
                Logger.e("Called Face Verify Sdk MODE=" + mode);
                // The progress dialog is dismissed before signing. signUseCase.execute gets the
                // mode, the app id, userId, the nonce and the sign from the authorize reply.
                dissmissProgressDialog();
                signUseCase.execute(mode, "YOUR_WEBANK_APP_ID", userId, nonce, sign);
            } else {
                Logger.e("No need check Param!");
                //不用传身份证号姓名
                name = "";
                id = "";
                Logger.e("Called Face Verify Sdk!" + mode);
                dissmissProgressDialog();
                signUseCase.execute(mode, "YOUR_WEBANK_APP_ID", userId, nonce, sign);
            }

    }


    /**
     * Requires face from onAuthentication for the order number. In none mode the server is skipped
     * and the SDK starts with an empty faceId. Otherwise the WeBank getfaceid endpoint is called,
     * with name and ID number added for idCard comparison.
     */
    public void getFaceId(final FaceVerifyStatus.Mode mode, String sign) {
        Logger.e("start getFaceId");
        String order = face.getOrder_sn();
        if (compareType.equals("none")) {
            Logger.e("仅活体检测不需要faceId，直接拉起sdk");
            openCloudFaceService(mode, "YOUR_WEBANK_APP_ID", order, sign, "");
            return;
        }
        String requestMethod = "https://idasc.webank.com/api/server/getfaceid";
        Logger.e("get faceId url=" + requestMethod);
        GetFaceId.GetFaceIdParam param = new GetFaceId.GetFaceIdParam();
        param.orderNo = order;
        param.webankAppId = "YOUR_WEBANK_APP_ID";
        param.version = "1.0.0";
        param.userId = userId;
        param.sign = sign;
        if (compareType.equals("idCard")) {//身份证对比
            Logger.e("身份证对比" + requestMethod);
            param.name = etName.getText().toString().trim();
            param.idNo = etCard.getText().toString().trim();
        }
        // Every failure ends by dismissing the progress dialog and showing a toast with the
        // reason: a transport error, a null response, a non-zero code, a null result or an empty
        // faceId. Only a non-empty faceId goes on to openCloudFaceService.
        GetFaceId.requestExec(myOkHttp, requestMethod, param, new WeReq.Callback<GetFaceId.GetFaceIdResponse>() {
            @Override
            public void onFailed(WeReq req, WeReq.ErrType errType, int errCode, String errMsg, IOException exception) {
                dissmissProgressDialog();
                Logger.e("faceId请求失败:code=" + errCode + ",message=" + errMsg);
                Toast.makeText(mContext, "登录异常(faceId请求失败:code=" + errCode + ",message=" + errMsg + ")", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(WeReq req, GetFaceId.GetFaceIdResponse getFaceIdResponse) {
                if (getFaceIdResponse != null) {
                    String code = getFaceIdResponse.code;
                    // "0" is the only response code accepted as success.
                    if (code.equals("0")) {
                        GetFaceId.Result result = getFaceIdResponse.result;
                        if (result != null) {
                            String faceId = result.faceId;
                            if (!TextUtils.isEmpty(faceId)) {
                                Logger.e("faceId请求成功:" + faceId);
                                openCloudFaceService(mode, "YOUR_WEBANK_APP_ID", order, sign, faceId);
                            } else {
                                dissmissProgressDialog();
                                Logger.e("faceId为空");
                                Toast.makeText(mContext, "登录异常(faceId为空)", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            dissmissProgressDialog();
                            Logger.e("faceId请求失败:getFaceIdResponse result is null.");
                            Toast.makeText(mContext, "登录异常(faceId请求失败:getFaceIdResponse result is null)", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        dissmissProgressDialog();
                        Logger.e("faceId请求失败:code=" + code + "msg=" + getFaceIdResponse.msg);
                        Toast.makeText(mContext, "登录异常(faceId请求失败:code=" + code + "msg=" + getFaceIdResponse.msg + ")", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    dissmissProgressDialog();
                    Logger.e("faceId请求失败:getFaceIdResponse is null.");
                    Toast.makeText(mContext, "登录异常(faceId请求失败:getFaceIdResponse is null)", Toast.LENGTH_SHORT).show();
                }
            }

            // onStart and onFinish are left empty, because progress is handled in onFailed and
            // onSuccess.
            @Override
            public void onStart(WeReq req) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Packs the SDK input and the display and capture options into a Bundle, logs into the SDK
     * with it, and starts the face scan once login succeeds. A successful scan runs the same
     * payment switch as the no-face branch of onAuthentication, so the order is paid only after
     * the scan succeeds.
     */
    public void openCloudFaceService(FaceVerifyStatus.Mode mode, String appId, String orderNo, final String sign, final String faceId) {
        Logger.e("openCloudFaceService");
        Bundle data = new Bundle();
        // nonce, userId and keyLicence here are the values stored from the authorize reply, so
        // this method relies on onAuthentication having run.
        data.putSerializable("inputData", new WbCloudFaceVerifySdk.InputData(
                faceId, orderNo, appId, "1.0.0", nonce, userId, sign, mode, keyLicence));
        //不返回刷脸成功页面
        data.putBoolean("showSuccessPage", false);
        //不返回刷脸失败页面
        data.putBoolean("showFailPage", false);
        //设置颜色
        data.putString("colorMode", "black");
        //录制上传
        data.putBoolean("videoUpload", true);
        //不启用闭眼检测
        data.putBoolean("enableCloseEyes", false);
        //开启声音
        data.putBoolean("playVoice", true);
        //比对类型
        data.putString("compareType", compareType);
        //开启日志
        data.putBoolean("isEnableLog", true);
        Logger.e("WbCloudFaceVerifySdk initSdk");
        WbCloudFaceVerifySdk.getInstance().initSdk(mContext, data, new WbCloudFaceVerifyLoginListener() {
            @Override
            public void onLoginSuccess() {
                Logger.e("onLoginSuccess");
                // The progress dialog is closed before the scan screen takes over.
                dissmissProgressDialog();
                WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(mContext, new WbCloudFaceVerifyResultListener() {
                    @Override
                    public void onFinish(WbFaceVerifyResult result) {
                        if (result != null) {
                            if (result.isSuccess()) {
                                ToastUtils.showShort("刷脸成功");
                                //刷脸成功
                                switch (payType) {
                                    case "weixin":
                                        PayReq request = new PayReq();
                                        //获得签名数据
                                        request.appId = payBean.getAppid();
                                        request.partnerId = payBean.getPartnerid();
                                        request.prepayId = payBean.getPrepayid();
                                        request.packageValue = payBean.getPackageX();
                                        request.nonceStr = payBean.getNoncestr();
                                        request.timeStamp = payBean.getTimestamp();
                                        request.sign = payBean.getPaySign();
                                        WXpayUtils.Pay(request);
                                        break;
                                    case "alipay":
                                        AilPay.aliPay(payBean.getPay_str(), AuthenticationActivity.this, mHandler);
                                        break;
                                }
                            } else {
                                ToastUtils.showShort("刷脸失败");
                                dissmissProgressDialog();
                                WbFaceError error = result.getError();
                                if (error != null) {
                                    Logger.e("刷脸失败！domain=" + error.getDomain() + " ;code= " + error.getCode() + " ;desc=" + error.getDesc() + ";reason=" + error.getReason());
                                    // For comparison-server failures the live rate and similarity
                                    // are logged as well, to show why the comparison was rejected.
                                    if (error.getDomain().equals("WBFaceErrorDomainCompareServer")) {
                                        Logger.e("对比失败，liveRate=" + result.getLiveRate() + "; similarity=" + result.getSimilarity());
                                    }
                                } else {
                                    Logger.e("sdk返回error为空！");
                                }
                            }
                        } else {
                            ToastUtils.showShort("刷脸失败");
                            dissmissProgressDialog();
                            Logger.e("sdk返回结果为空！");
                        }
                        // After each finished scan with a compareType other than idCard, userId
                        // becomes WbFaceVerifyREF followed by the current milliseconds, so the
                        // next run uses a different id.
                        if (!compareType.equals("idCard")) {
                            Logger.e("更新userId");
                            userId = "WbFaceVerifyREF" + System.currentTimeMillis();
                        }
                    }
                });
            }

            @Override
            public void onLoginFailed(WbFaceError error) {
                // SDK login failed, so no scan runs. The error domain separates bad input
                // parameters from other login failures in the log.
                ToastUtils.showShort("刷脸失败");
                dissmissProgressDialog();
                //登录失败请根据返回错误信息排查错误原因
                if (error != null) {
                    Logger.e("登录失败！domain=" + error.getDomain() + " ;code= " + error.getCode() + " ;desc=" + error.getDesc() + ";reason=" + error.getReason());
                    if (error.getDomain().equals("WBFaceErrorDomainParams")) {
                        Logger.e("传入参数有误！" + error.getDesc());

                    } else {
                        Logger.e("登录刷脸sdk失败！" + error.getDesc());
                    }
                } else {
                    Logger.e("sdk返回error为空！");
                }
            }
        });

    }

    /**
     * 关闭加载动画
     */
    public void hideLoading() {
        // Public, so objects holding this activity can close the progress dialog as well as its
        // own callbacks.
        dissmissProgressDialog();
    }

}
