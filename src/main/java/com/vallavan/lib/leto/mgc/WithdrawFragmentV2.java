/*
 * Runs the coin withdrawal screen: it shows the user's coin balance, up to three withdrawal tiers
 * and the bound bank account, and lets the user pick a tier and withdraw. onActivityCreated loads
 * the tier list under a loading dialog, then (with bankRequired true) the bank info, and only then
 * draws the tiers and bank text and closes the dialog; any failed load opens a retry dialog that
 * either reloads or finishes the activity. The withdraw button runs checkAndWithdraw, which may
 * send the user through bindAccount and re-enter itself after login. Balance, coin-to-money ratio
 * and the chosen tier are shared through static fields of MGCSharedModel.
 */
package com.vallavan.lib.leto.mgc;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vallavan.lib.leto.LetoEvents;
import com.vallavan.lib.leto.MgcAccountManager;
import com.vallavan.lib.leto.api.constant.Constant;
import com.vallavan.lib.leto.mgc.bean.Bank;
import com.vallavan.lib.leto.mgc.bean.BankAccount;
import com.vallavan.lib.leto.mgc.bean.GetUserBankInfoResultBean;
import com.vallavan.lib.leto.mgc.bean.GetUserCoinResultBean;
import com.vallavan.lib.leto.mgc.bean.WithdrawItem;
import com.vallavan.lib.leto.mgc.bean.WithdrawListResultBean;
import com.vallavan.lib.leto.mgc.bean.WithdrawResultBean;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;
import com.vallavan.lib.leto.mgc.util.MGCDialogUtil;
import com.vallavan.lib.leto.widget.ClickGuard;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.listener.ILoginListener;
import com.pelnefen.game.base.listener.SyncUserInfoListener;
import com.pelnefen.game.base.login.LoginDialogBuilder;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.DialogUtil;
import com.pelnefen.game.base.util.MResource;

import java.util.Arrays;
import java.util.List;

/**
 * Fragment holding the withdrawal screen state; its public fields keep the loaded tier list and
 * bank info so that onActivityCreated can redraw without reloading when they are already set.
 */
public class WithdrawFragmentV2 extends Fragment {
    public View rootView;
    public Button withdrawButton;
    public TextView bankInfoText;
    public TextView bindText;
    public TextView historyText;
    public TextView coinText;
    public TextView todayCoinText;
    public TextView historyCoinText;
    public TextView moneyText;
    public TextView hintText;
    public TextView hintLabelText;
    public TextView amountTitleText;
    public Dialog loginDialog;
    /**
     * Three tier slots, looked up in onCreateView; index i here matches index i in pointCoinTexts,
     * pointMoneyTexts and the first three entries of the tier list.
     */
    public List<View> pointViews;
    public List<TextView> pointCoinTexts;
    public List<TextView> pointMoneyTexts;
    /**
     * Bank info from the latest successful load; showBoundBank reads it and assumes it is
     * non-null.
     */
    public GetUserBankInfoResultBean bankInfo;
    /**
     * Tier list from the server; null until loadWithdrawList succeeds, and checkAndWithdraw does
     * nothing while it is null.
     */
    public WithdrawListResultBean withdrawList;
    /**
     * Tier found selected by the last checkAndWithdraw pass, or null if none was.
     */
    public WithdrawItem selectedItem;

    /**
     * Channel id read in onCreate and passed to MGCApiUtil.signinError after a login through the
     * built-in dialog.
     */
    public String channelId;
    /**
     * Strings below are read once in onCreateView so that later network callbacks and dialogs can
     * use them without going back to resources.
     */
    public String loadingText;
    public String bankInfoError;
    public String withdrawListError;
    public String approximateText;
    public String dollarText;
    public String coinUnitText;
    public String signInFailedText;
    public String noItemSelectedText;
    public String oldMobileText;
    public String continueText;
    public String newMobileText;
    public String userCoinError;

    /**
     * When true, checkAndWithdraw hands off to BankAccountActivity.a instead of submitting
     * directly, and loadWithdrawList goes on to load bank info before drawing tiers.
     */
    public boolean bankRequired;
    /**
     * When true, checkAndWithdraw sends temporary accounts through bindAccount before any balance
     * check.
     */
    public boolean loginPending;
    public LoginResultBean loginInfo;

    /**
     * Builds the fragment with no arguments; all state is loaded later in the lifecycle.
     */
    public static WithdrawFragmentV2 create() {
        return new WithdrawFragmentV2();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here because the login path in bindAccount needs it and runs after the fragment
        // is set up.
        channelId = BaseAppUtil.getChannelID(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Context context = getContext();
        // Layout and view ids are resolved by name through MResource instead of generated R
        // constants, so each name string must match a resource in the host app.
        rootView = inflater.inflate(MResource.getIdByName(context, "R.layout.leto_mgc_withdraw_fragment_v2"),container,false);
        withdrawButton = (Button)rootView.findViewById(MResource.getIdByName(context,"R.id.leto_withdraw"));
        bankInfoText = (TextView)rootView.findViewById(MResource.getIdByName(context,"R.id.leto_bank_info"));
        bindText = (TextView)rootView.findViewById(MResource.getIdByName(context,"R.id.leto_bind"));
        historyText = (TextView)rootView.findViewById(MResource.getIdByName(context,"R.id.leto_history"));
        coinText = (TextView)rootView.findViewById(MResource.getIdByName(context,"R.id.leto_coin"));
        todayCoinText = (TextView)rootView.findViewById(MResource.getIdByName(context,"R.id.leto_today_coin"));
        historyCoinText = (TextView)rootView.findViewById(MResource.getIdByName(context,"R.id.leto_history_coin"));
        moneyText = (TextView)rootView.findViewById(MResource.getIdByName(context,"R.id.leto_money"));
        hintText = (TextView)rootView.findViewById(MResource.getIdByName(context,"R.id.leto_hint"));
        hintLabelText = (TextView)rootView.findViewById(MResource.getIdByName(context,"R.id.leto_hint_label"));
        amountTitleText = (TextView)rootView.findViewById(MResource.getIdByName(context,"R.id.leto_amount_title"));

        // Fixed at three slots; renderPoints shows at most three tiers and hides the unused slots.
        pointViews = Arrays.asList(
                rootView.findViewById(MResource.getIdByName(context,"R.id.leto_withdraw_point_1")),
                rootView.findViewById(MResource.getIdByName(context,"R.id.leto_withdraw_point_2")),
                rootView.findViewById(MResource.getIdByName(context,"R.id.leto_withdraw_point_3")));

        pointCoinTexts = Arrays.asList(
                (TextView)rootView.findViewById(MResource.getIdByName(context,"R.id.leto_withdraw_coin_1")),
                (TextView)rootView.findViewById(MResource.getIdByName(context,"R.id.leto_withdraw_coin_2")),
                (TextView)rootView.findViewById(MResource.getIdByName(context,"R.id.leto_withdraw_coin_3")));

        pointMoneyTexts = Arrays.asList(
                (TextView)rootView.findViewById(MResource.getIdByName(context,"R.id.leto_withdraw_money_1")),
                (TextView)rootView.findViewById(MResource.getIdByName(context,"R.id.leto_withdraw_money_2")),
                (TextView)rootView.findViewById(MResource.getIdByName(context,"R.id.leto_withdraw_money_3")));

        loadingText = context.getString(MResource.getIdByName(context,"R.string.leto_loading"));
        bankInfoError = context.getString(MResource.getIdByName(context,"R.string.leto_mgc_failed_get_bank_info"));
        withdrawListError = context.getString(MResource.getIdByName(context,"R.string.leto_mgc_failed_get_withdraw_list"));
        approximateText = context.getString(MResource.getIdByName(context,"R.string.leto_mgc_approximate"));
        dollarText = context.getString(MResource.getIdByName(context,"R.string.leto_mgc_dollar"));
        coinUnitText = context.getString(MResource.getIdByName(context,"R.string.leto_coin"));
        signInFailedText = context.getString(MResource.getIdByName(context,"R.string.leto_mgc_withdraw_sign_in_failed"));
        noItemSelectedText = context.getString(MResource.getIdByName(context,"R.string.leto_mgc_no_withdraw_item_selected"));

        oldMobileText = context.getString(MResource.getIdByName(context,"R.string.leto_mgc_withdraw_use_old_mobile"));
        continueText = context.getString(MResource.getIdByName(context,"R.string.leto_mgc_continue"));
        newMobileText = context.getString(MResource.getIdByName(context,"R.string.leto_mgc_use_new_mobile"));
        userCoinError = context.getString(MResource.getIdByName(context,"R.string.leto_mgc_failed_get_user_coin"));

        // Both flags must be set before any click can reach checkAndWithdraw, since they decide
        // its branches.
        initFlags();

        withdrawButton.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                checkAndWithdraw();
                return true;
            }
        });

        // Each slot stores its own index as a tag, and its click handler reads the tag back, so
        // slot i always selects tier i of the loaded list.
        for (int i = 0; i < pointViews.size(); i++) {
            final View pointView = pointViews.get(i);
            pointView.setTag(i);
            pointView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
                @Override
                public boolean onClicked() {
                    selectPoint((int)pointView.getTag());
                    return true;
                }
            });
        }

        bindText.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // Opens the bank account screen through BankAccountActivity.a with the hosting
                // activity.
                BankAccountActivity.a(getActivity());
                return true;
            }
        });

        historyText.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                WithdrawHistoryActivity.start(getActivity());
                return true;
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Draws the balance from the current MGCSharedModel values first, so the screen is not
        // blank while the request runs.
        updateCoinViews();
        Context context = getContext();
        // handleCoin ignores the returned bean and only redraws from MGCSharedModel; a failure is
        // dropped without a dialog, as onFailure does not call super.
        MGCApiUtil.getUserCoin(context, new HttpCallbackDecode<GetUserCoinResultBean>(context,null) {

            @Override
            public void onDataSuccess(GetUserCoinResultBean data) {
                handleCoin(data);
            }

            @Override
            public void onFailure(String code, String msg) {
            }

            private void handleCoin(GetUserCoinResultBean coin) {
                WithdrawFragmentV2.this.updateCoinViews();
            }
        });
        // Refreshes the bank text each time the screen resumes, without a loading dialog, for
        // example after returning from the bank account screen; a null bean leaves the old text in
        // place.
        MGCApiUtil.getUserBankInfo(context, new HttpCallbackDecode<GetUserBankInfoResultBean>(context, null) {
            @Override
            public void onDataSuccess(GetUserBankInfoResultBean bankInfo) {
                handleBankInfo(bankInfo);
            }

            private void handleBankInfo(final GetUserBankInfoResultBean bankInfo) {
                if (bankInfo != null) {
                    WithdrawFragmentV2.this.bankInfo = bankInfo;
                    WithdrawFragmentV2.this.showBoundBank();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A fresh fragment starts the full chain (tier list, then bank info). If the tier list is
        // still held, only the missing bank info is loaded, or the bank text is redrawn directly.
        if (withdrawList == null) {
            DialogUtil.showDialog(getContext(), loadingText);
            loadWithdrawList();
        } else {
            renderPoints();

            if (bankInfo == null) {
                DialogUtil.showDialog(getContext(), loadingText);
                loadBankInfo();
            } else {
                showBoundBank();
            }
        }
    }

    /**
     * Both flags start true, so the first withdraw attempt asks temporary accounts to log in and
     * then routes through BankAccountActivity.a.
     */
    private void initFlags() {
        bankRequired = true;
        loginPending = true;
    }

    /**
     * Money is myCoin divided by coinRmbRatio as a float with two decimals: 2500 coins at a ratio
     * of 1000 shows 2.50. A ratio of 0 gives Infinity (or NaN with 0 coins) in the text rather
     * than an exception.
     */
    private void updateCoinViews() {
        coinText.setText(String.format("%d%s", MGCSharedModel.myCoin, coinUnitText));
        moneyText.setText(String.format("%s%.02f%s", approximateText,
                (float) MGCSharedModel.myCoin / MGCSharedModel.coinRmbRatio, dollarText));
        todayCoinText.setText(String.format("%d%s", MGCSharedModel.todayCoin, coinUnitText));
        historyCoinText.setText(String.format("%d%s", MGCSharedModel.historyCoin, coinUnitText));
    }

    /**
     * Success with a non-null list stores it and either continues to loadBankInfo, which then
     * draws tiers and closes the loading dialog, or draws tiers and closes it here; a null list or
     * a failure goes to the retry dialog.
     */
    private void loadWithdrawList() {
        final Context context = getContext();
        MGCApiUtil.getWithdrawList(context, new HttpCallbackDecode<WithdrawListResultBean>(context, null) {
            @Override
            public void onDataSuccess(WithdrawListResultBean data) {
                handleWithdrawList(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                WithdrawFragmentV2.this.showWithdrawListRetry();
            }

            private void handleWithdrawList(WithdrawListResultBean withdrawList) {
                if (withdrawList != null) {
                    WithdrawFragmentV2.this.withdrawList = withdrawList;
                    if (bankRequired) {
                        WithdrawFragmentV2.this.loadBankInfo();
                    } else {
                        WithdrawFragmentV2.this.renderPoints();
                        DialogUtil.dismissDialog();
                    }
                } else {
                    WithdrawFragmentV2.this.showWithdrawListRetry();
                }
            }
        });
    }

    /**
     * Requires withdrawList to be loaded. The first tier is preselected before the views are
     * drawn, so a withdraw click right after loading already has a tier; an empty list leaves
     * nothing selected and hides all three slots.
     */
    private void renderPoints() {
        if (!withdrawList.getPoints().isEmpty()) {
            selectPoint(0);
        }
        // Posted to the UI thread because this can be reached from network callbacks; if the
        // fragment is detached, the text updates are skipped.
        runOnUiThread2(new Runnable() {
            @Override
            public void run() {
                hintText.setText(withdrawList.getExplain());
                int pointsCount = withdrawList.getPoints().size();
                for (int i = 0; i < Math.min(pointsCount, 3); i++) {
                    pointViews.get(i).setVisibility(View.VISIBLE);
                    TextView coinText = pointCoinTexts.get(i);
                    // Coin estimate is price times coinRmbRatio, cut to an int: a price of 1.5 at
                    // a ratio of 100 shows about 150 coins.
                    coinText.setText(String.format("约%d%s",
                            (int)(withdrawList.getPoints().get(i).getPrice() * MGCSharedModel.coinRmbRatio), coinUnitText));

                    TextView moneyText = pointMoneyTexts.get(i);
                    moneyText.setText(String.format("%.1f%s", withdrawList.getPoints().get(i).getPrice(), dollarText));
                }

                // Slots past the tier count are made INVISIBLE rather than GONE, so the layout
                // keeps their space.
                for (int i = Math.min(pointsCount, 3); i < 3; i++) {
                    pointViews.get(i).setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Keeps selection in three places in step: the item flags that checkAndWithdraw scans, the
     * slot views' selected state, and MGCSharedModel.withdrawItem. The index must be below the
     * size of the loaded tier list.
     */
    private void selectPoint(int index) {
        for (WithdrawItem item : withdrawList.getPoints()) {
            item.setSelected(false);
        }
        withdrawList.getPoints().get(index).setSelected(true);

        for (View pointView : pointViews) {
            pointView.setSelected(false);
        }
        pointViews.get(index).setSelected(true);
        MGCSharedModel.withdrawItem = withdrawList.getPoints().get(index);
    }

    /**
     * Reached after the tier list has loaded, so on success it can draw both tiers and bank text
     * and then close the loading dialog that loadWithdrawList opened.
     */
    private void loadBankInfo() {
        final Context context = getContext();
        MGCApiUtil.getUserBankInfo(context, new HttpCallbackDecode<GetUserBankInfoResultBean>(context, null) {
            @Override
            public void onDataSuccess(GetUserBankInfoResultBean bankInfo) {
                handleBankInfo(bankInfo);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                showBankInfoRetry();
            }

            private void handleBankInfo(final GetUserBankInfoResultBean bankInfo) {
                if (bankInfo != null) {
                    WithdrawFragmentV2.this.bankInfo = bankInfo;
                    WithdrawFragmentV2.this.renderPoints();
                    WithdrawFragmentV2.this.showBoundBank();
                    DialogUtil.dismissDialog();
                } else {
                    showBankInfoRetry();
                }
            }
        });
    }

    /**
     * Updates the text only when the user has a bound account whose bank code matches a bank in
     * the same response; otherwise both texts keep their layout values. bindText then shows a
     * fixed label for viewing the account.
     */
    private void showBoundBank() {
        BankAccount bankAccount = bankInfo.getMem_bank();
        if (bankAccount != null) {
            Bank bank = bankInfo.getBankByCode(bankAccount.getBank_code());
            if (bank != null) {
                bankInfoText.setText(String.format("%s %s", bank.getBank_name(), bankAccount.getBank_account()));
                bindText.setText("查看");
            }
        }
    }

    private void showBankInfoRetry() {
        final Context context = getContext();
        DialogUtil.dismissDialog();
        MGCDialogUtil.showRetryDialog(context, bankInfoError, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // BUTTON_POSITIVE retries with the loading dialog shown again. Any other button
                // closes the host activity.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    DialogUtil.showDialog(getContext(), loadingText);
                    loadBankInfo();
                } else {
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Same pattern as showBankInfoRetry: the positive button reopens the loading dialog and loads
     * again, and any other button finishes the activity.
     */
    private void showWithdrawListRetry() {
        final Context context = getContext();
        DialogUtil.dismissDialog();
        MGCDialogUtil.showRetryDialog(context, withdrawListError, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    DialogUtil.showDialog(getContext(), loadingText);
                    loadWithdrawList();
                } else {
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Order of gates: tier list loaded, a tier selected, login for temporary accounts, enough
     * coins, then submit or bank screen. After a login, bindAccount calls this again from the
     * start.
     */
    private void checkAndWithdraw() {
        if (withdrawList == null) return;
        // Reset first so a tier found by an earlier call cannot survive when no item is selected
        // now.
        selectedItem = null;
        for (WithdrawItem item : withdrawList.getPoints()) {
            if (item.isSelected()) {
                selectedItem = item;
                break;
            }
        }

        Context context = getContext();
        if (selectedItem == null) {
            MGCDialogUtil.showErrorDialog(context, noItemSelectedText);
            return;
        }

        String userId = LoginManager.getUserId(context);
        // The early return stops the withdrawal here; it only goes on when the login path
        // re-enters this method and the user id is no longer a temporary account.
        if (loginPending && LoginManager.isTempAccount(userId)) {
            // 如果当前未登录，弹登录框
            loginInfo = LoginManager.getUserLoginInfo(context);
            bindAccount();
            return;
        }

        // Required coins are price times coinRmbRatio: a price of 1.0 at a ratio of 10000 needs
        // 10000 coins, so a balance of 9000 fails.
        if (MGCSharedModel.myCoin < selectedItem.getPrice() * MGCSharedModel.coinRmbRatio) {
            MGCDialogUtil.showErrorDialog(context,
                    context.getString(MResource.getIdByName(context, "R.string.leto_mgc_not_enough_coin")));
            return;
        }
        // Stored before either branch, since submitWithdraw reads the point id from MGCSharedModel
        // and not from selectedItem.
        MGCSharedModel.withdrawItem = selectedItem;
        if (!bankRequired) {
            submitWithdraw();
        } else {
            BankAccountActivity.a(context);
        }
    }

    /**
     * Two login paths: the host app's custom login when third-party login is on and a callback is
     * registered, or else the built-in login dialog. Both re-enter checkAndWithdraw after a
     * successful login; cancels and failures end quietly.
     */
    private void bindAccount() {
        final Context context = getContext();
        if (MGCSharedModel.thirdLoginEnabled && LetoEvents.getLoginCallBack() != null) {
            LetoEvents.showCustomLogin(context, new ILoginListener() {
                @Override
                public void onLoginSuccess(String code, String openId, boolean hasBindMobile) {
                    MgcAccountManager.syncAccount(context, code, openId, hasBindMobile, new SyncUserInfoListener() {

                        @Override
                        public void onSuccess(LoginResultBean loginBean) {
                            // Suggested action 2 shows a confirm dialog built from the old-mobile,
                            // new-mobile and continue texts; whatever button is pressed, the
                            // withdrawal check runs again.
                            if (loginBean.getSuggest_action() == 2) {
                                MGCDialogUtil.showConfirmDialog(context,
                                        oldMobileText, newMobileText, continueText,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                checkAndWithdraw();
                                            }
                                        });
                            } else {
                                checkAndWithdraw();
                            }
                        }

                        @Override
                        public void onFail(String code, String msg) {
                            // ignore
                        }
                    });
                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            // Closes any login dialog still showing so that only one is open at a time.
            if (loginDialog != null && loginDialog.isShowing()) {
                loginDialog.dismiss();
            }
            loginDialog = (new LoginDialogBuilder()).show(context, new LoginDialogBuilder.LoginCallback() {
                @Override
                public void sendPhoneNumberSuccess() {
                }

                @Override
                public void sendPhoneNumberFail() {
                }

                @Override
                public void checkPhoneNumberSuccess() {
                }

                @Override
                public void checkPhoneNumberFail() {
                }

                @Override
                public void loginSuccess(final LoginResultBean result) {
                    // After the built-in login, MGCApiUtil.signinError is called with the channel
                    // id and new uid; its response is decoded as bank info. Only when it succeeds
                    // is the login saved and announced, so a failure leaves the user still logged
                    // out here.
                    MGCApiUtil.signinError(context, channelId, result.getUid(), true, "",
                            new HttpCallbackDecode<GetUserBankInfoResultBean>(context,null) {
                                @Override
                                public void onDataSuccess(GetUserBankInfoResultBean data) {
                                    DialogUtil.dismissDialog();
                                    LoginManager.saveLoginInfo(context, result);
                                    LoginManager.setUserLogin(context, result.getUid());
                                    LetoEvents.notifyLogin(context, result.getUid());
                                    MgcAccountManager.syncUserRoleAsync(context);
                                    // Uses the bank info from the sign-in response directly, then
                                    // retries the withdrawal with the new login in place.
                                    bankInfo = data;
                                    showBoundBank();
                                    checkAndWithdraw();
                                }

                                @Override
                                public void onFailure(String code, String msg) {
                                   DialogUtil.dismissDialog();
                                   MGCDialogUtil.showErrorDialog(context, signInFailedText);
                                }
                            });
                }

                @Override
                public void loginFail() {
                }

                @Override
                public void switchAccount() {
                }
            });
        }
    }

    /**
     * Sends the point id of MGCSharedModel.withdrawItem, so that field must be set first, as
     * checkAndWithdraw does. On success a dialog confirms the request and its button finishes the
     * activity; on failure the error dialog is shown.
     */
    private void submitWithdraw() {
        final Context context = getContext();
        MGCApiUtil.withdraw(context, MGCSharedModel.withdrawItem.getPoint_id(),
                new HttpCallbackDecode<WithdrawResultBean>(context, null) {
                    @Override
                    public void onDataSuccess(WithdrawResultBean data) {
                        handleWithdraw(data);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        WithdrawFragmentV2.this.showWithdrawError(msg);
                    }

                    private void handleWithdraw(WithdrawResultBean data) {
                        DialogUtil.dismissDialog();
                        MGCDialogUtil.showErrorDialog(getContext(), getActivity().getString(
                                MResource.getIdByName(getActivity(), "R.string.leto_mgc_withdraw_request_submitted")
                        ), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getActivity().finish();
                            }
                        });
                    }
                });
    }

    /**
     * Prefers the server message and falls back to the generic submit-failure string when the
     * message is null or empty.
     */
    private void showWithdrawError(String msg) {
        Context context = getContext();
        DialogUtil.dismissDialog();
        MGCDialogUtil.showErrorDialog(context,
                TextUtils.isEmpty(msg) ? getActivity().getString(
                        MResource.getIdByName(getActivity(), "R.string.leto_mgc_failed_submit_withdraw")
                ) : msg, null);
    }

    /**
     * Runs the action on the UI thread of the hosting activity, or drops it when the fragment has
     * no activity, which avoids a null activity in late callbacks.
     */
    private void runOnUiThread2(Runnable action) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(action);
        }
    }

    /**
     * Reloads the balance under the retry flow; when Constant.FAKE_DATA is set, a failure is
     * replaced with GetUserCoinResultBean.debugFakeData instead of a retry dialog.
     */
    private void loadUserCoin() {
        final Context context = getContext();
        MGCApiUtil.getUserCoin(context, new HttpCallbackDecode<GetUserCoinResultBean>(context, null) {
            @Override
            public void onDataSuccess(GetUserCoinResultBean data) {
                handleCoin(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                if (Constant.FAKE_DATA) {
                    applyUserCoin(GetUserCoinResultBean.debugFakeData());
                } else {
                    showCoinRetry();
                }
            }

            private void handleCoin(GetUserCoinResultBean coin) {
                if (coin != null) {
                    applyUserCoin(coin);
                } else {
                    WithdrawFragmentV2.this.showCoinRetry();
                }
            }
        });
    }

    /**
     * The coin bean is not read: the views are redrawn from MGCSharedModel, the loading dialog is
     * closed and the withdrawal check runs again on the UI thread.
     */
    private void applyUserCoin(GetUserCoinResultBean coin) {
        WithdrawFragmentV2.this.runOnUiThread2(new Runnable() {
            @Override
            public void run() {
                WithdrawFragmentV2.this.updateCoinViews();
                DialogUtil.dismissDialog();
                checkAndWithdraw();
            }
        });
    }

    /**
     * Same retry pattern as the other loaders: the positive button reloads the balance with the
     * loading dialog, and any other button finishes the activity.
     */
    private void showCoinRetry() {
        final Context context = getContext();
        DialogUtil.dismissDialog();
        MGCDialogUtil.showRetryDialog(context, userCoinError, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    DialogUtil.showDialog(getContext(), loadingText);
                    loadUserCoin();
                } else {
                    getActivity().finish();
                }
            }
        });
    }
}
