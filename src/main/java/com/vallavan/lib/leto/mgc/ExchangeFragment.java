/*
 * Shows the coin-to-reward exchange screen. When the view is created it reads layout views and
 * strings, applies channel-specific labels and wires a two-column grid of withdraw items. When the
 * activity is ready it requests the withdraw list and a feed ad. Server replies reach the UI
 * through callbacks: the list fills the grid and preselects the first item, and the ad lands in
 * extraContainer via onApiSuccess. Pressing withdraw checks the selected item against the coin
 * balance in MGCSharedModel and then submits. Coin and money text are refreshed on every resume.
 */
package com.vallavan.lib.leto.mgc;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallavan.lib.leto.LetoEvents;
import com.vallavan.lib.leto.api.ApiContainer;
import com.vallavan.lib.leto.api.adext.FeedAd;
import com.vallavan.lib.leto.api.adext.FeedAdView;
import com.vallavan.lib.leto.main.BaseFragment;
import com.vallavan.lib.leto.mgc.bean.GetUserCoinResultBean;
import com.vallavan.lib.leto.mgc.bean.WithdrawItem;
import com.vallavan.lib.leto.mgc.bean.WithdrawListResultBean;
import com.vallavan.lib.leto.mgc.bean.WithdrawResultBean;
import com.vallavan.lib.leto.mgc.holder.WithdrawItemHolder;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;
import com.vallavan.lib.leto.mgc.util.MGCDialogUtil;
import com.vallavan.lib.leto.widget.ClickGuard;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.DensityUtil;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.view.recycleview.GridSpacingItemDecoration;

/**
 * Also acts as the ApiContainer listener, so feed-ad load results come back through onApiSuccess
 * and onApiFailed.
 */
public class ExchangeFragment extends BaseFragment implements ApiContainer.IApiResultListener {
    public View rootView;
    public RecyclerView recyclerView;
    public Button withdrawButton;
    public TextView coinText;
    public TextView moneyText;
    public TextView hintText;
    public TextView hintLabelText;
    public TextView serviceText;
    public TextView amountTitleText;
    public LinearLayout serviceContainer;
    public View feedPanel;
    public FrameLayout extraContainer;

    /**
     * Server list shared with WithdrawPointAdapter; it stays null until the first successful
     * fetch, and the adapter reports zero items until then.
     */
    public WithdrawListResultBean withdrawList;
    public WithdrawItem selectedItem;
    public String loadingText;
    public String withdrawListError;
    public String approximateText;
    public String currencyName;
    public String signInFailedText;
    public String continueText;
    public String noItemSelectedText;
    public String useOldMobileText;
    public String userCoinError;
    public String useNewMobileText;
    public String submitError;
    public String channelId;
    /**
     * Both flags are set only by applyChannelLayout.
     */
    public boolean withdrawHidden;
    public boolean exchangeHidden;
    public ApiContainer apiContainer;
    /**
     * True only while a feed ad view is attached to extraContainer; onActivityCreated uses it to
     * replace a stale ad before loading a new one.
     */
    public boolean feedAdShown;
    public FeedAd feedAd;


    public static ExchangeFragment create() {
        return new ExchangeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreateView reads channelId in applyChannelLayout, so it has to be set here first;
        // onCreate runs before onCreateView.
        channelId = BaseAppUtil.getChannelID(getActivity());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // loadingText is already filled here, because onCreateView runs before onActivityCreated.
        showLoading(false, loadingText);
        fetchWithdrawList();

        final Context context = getContext();
        // The container is created lazily and set back to null in onDestroyView, so a recreated
        // view gets a fresh one.
        if (apiContainer == null) {
            apiContainer = new ApiContainer(context, null, null);
        }
        // An ad that is already on screen is released and cleared so that the next block requests
        // a new one.
        if (feedAdShown && feedAd != null) {
            apiContainer.destroyFeedAd(this, feedAd.getAdId());
            feedAd.destroy();
            feedAd = null;
            feedAdShown = false;
        }
        if (feedAd == null) {
            // The loaded ad is not returned here; it arrives later through onApiSuccess with a
            // load id.
            apiContainer.loadFeedAd(this);
            feedAdShown = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final Context context = getContext();
        // Layout, view and string ids are looked up by name at runtime through MResource, not
        // through generated R fields.
        rootView = inflater.inflate(MResource.getIdByName(context, "R.layout.leto_mgc_exchange_fragment"),container,false);
        recyclerView = (RecyclerView) rootView.findViewById(MResource.getIdByName(context, "R.id.leto_list"));
        withdrawButton = rootView.findViewById(MResource.getIdByName(context, "R.id.leto_withdraw"));
        coinText = rootView.findViewById(MResource.getIdByName(context, "R.id.leto_coin"));
        moneyText = rootView.findViewById(MResource.getIdByName(context, "R.id.leto_money"));
        hintText = rootView.findViewById(MResource.getIdByName(context, "R.id.leto_hint"));
        hintLabelText = rootView.findViewById(MResource.getIdByName(context, "R.id.leto_hint_label"));
        serviceContainer = rootView.findViewById(MResource.getIdByName(context, "R.id.leto_service_container"));
        serviceText = rootView.findViewById(MResource.getIdByName(context, "R.id.leto_service"));
        amountTitleText = rootView.findViewById(MResource.getIdByName(context, "R.id.leto_amount_title"));
        feedPanel = rootView.findViewById(MResource.getIdByName(context, "R.id.leto_feed_panel"));
        extraContainer = rootView.findViewById(MResource.getIdByName(context, "R.id.leto_extra_container"));

        loadingText=context.getString(MResource.getIdByName(context, "R.string.leto_loading"));
        withdrawListError = context.getString(MResource.getIdByName(context, "R.string.leto_mgc_failed_get_withdraw_list"));
        approximateText = context.getString(MResource.getIdByName(context, "R.string.leto_mgc_approximate"));
        currencyName = context.getString(MResource.getIdByName(context, "R.string.leto_mgc_dollar"));
        signInFailedText = context.getString(MResource.getIdByName(context, "R.string.leto_mgc_withdraw_sign_in_failed"));
        noItemSelectedText = context.getString(MResource.getIdByName(context, "R.string.leto_mgc_no_withdraw_item_selected"));
        useOldMobileText = context.getString(MResource.getIdByName(context, "R.string.leto_mgc_withdraw_use_old_mobile"));
        continueText = context.getString(MResource.getIdByName(context, "R.string.leto_mgc_continue"));
        useNewMobileText = context.getString(MResource.getIdByName(context, "R.string.leto_mgc_use_new_mobile"));
        userCoinError = context.getString(MResource.getIdByName(context, "R.string.leto_mgc_failed_get_user_coin"));
        submitError = context.getString(MResource.getIdByName(context, "R.string.leto_mgc_failed_submit_withdraw"));
        // Shows the cached balance at once; onResume later asks the server for a current value.
        coinText.setText(String.valueOf(MGCSharedModel.myCoin));

        // Runs after the string fields are loaded, because the BUSHUBAO branch overwrites
        // currencyName.
        applyChannelLayout();

        serviceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the service text does nothing when no customer-service listener is
                // registered.
                if (LetoEvents.getLetoCustomerServiceListener() != null) {
                    LetoEvents.getLetoCustomerServiceListener().onCall();
                }
            }
        });

        // A non-empty coin_name from the shared model replaces whatever currencyName the channel
        // layout set.
        if(!TextUtils.isEmpty(MGCSharedModel.coin_name)){
            currencyName = MGCSharedModel.coin_name;
        }

        // The money estimate is myCoin × ex_third_coins with two decimals; for example, 1500 coins
        // at a rate of 0.002 shows 3.00 between the approximate prefix and the currency name.
        moneyText.setText(String.format("(%s%.02f%s)", approximateText, (float) MGCSharedModel.myCoin * (double) MGCSharedModel.ex_third_coins,currencyName));

        // The listener is wrapped in ClickGuard, and onClicked returns true after starting the
        // exchange.
        withdrawButton.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                exchange();
                return true;
            }
        });



        GridLayoutManager linearLayoutManager = new GridLayoutManager(this.getContext(), 2);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The spacing decoration's column count of 2 matches the grid's span count above.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dip2px(context,16),false));
        recyclerView.setAdapter(new WithdrawPointAdapter());

        return rootView;
    }

    private void applyChannelLayout() {
        // channelId must be non-null here, or equals throws. The BUSHUBAO channel gets its own
        // currency name and labels and shows the service row; every other channel hides the
        // service row.
        if (channelId.equals(AppChannel.BUSHUBAO.getValue())) {
            exchangeHidden = false;
            withdrawHidden = false;
            currencyName = "燃力";
            hintLabelText.setText("兑换说明");
            withdrawButton.setText("立即兑换");
            amountTitleText.setText("兑换燃力");
            serviceContainer.setVisibility(View.VISIBLE);
        } else {
            exchangeHidden = true;
            withdrawHidden = true;
            serviceContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The ad is released before the container is destroyed, because the release call goes
        // through the container.
        if (feedAd != null && apiContainer != null) {
            apiContainer.destroyFeedAd(this, feedAd.getAdId());
            feedAd.destroy();
            feedAd = null;
        }
        if (apiContainer != null) {
            apiContainer.destroy();
            apiContainer = null;
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // Shows the cached balance immediately, then refreshes it from the server below.
        coinText.setText(String.valueOf(MGCSharedModel.myCoin));
        moneyText.setText(String.format("(%s%.02f%s)", approximateText, (float) MGCSharedModel.myCoin * (double) MGCSharedModel.ex_third_coins,currencyName));

        final Context context = getContext();
        MGCApiUtil.getUserCoin(context, new HttpCallbackDecode<GetUserCoinResultBean>(context, null) {
            @Override
            public void onDataSuccess(GetUserCoinResultBean data) {
                coinText.setText(String.valueOf(MGCSharedModel.myCoin));

                moneyText.setText(String.format("(%s%.02f%s)", approximateText, (float) MGCSharedModel.myCoin * (double) MGCSharedModel.ex_third_coins,currencyName));
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });

    }

    private void setWithdrawList(WithdrawListResultBean bean) {
        this.withdrawList = bean;

        // Preselects the first item so that pressing withdraw right away has a target; an empty
        // list leaves nothing selected.
        if (!this.withdrawList.getPoints().isEmpty()) {
            this.withdrawList.getPoints().get(0).setSelected(true);
        }

        // This may run from a network callback, so all view work is posted to the UI thread.
        runOnUiThread3(new Runnable() {
            @Override
            public void run() {
                hintText.setText(withdrawList.getExplain());

                recyclerView.getAdapter().notifyDataSetChanged();

                dismissLoading();
            }
        });
    }

    private void runOnUiThread3(Runnable action) {
        // If the fragment is no longer attached to an activity, the action is silently dropped.
        if (this.getActivity() != null) {
            this.getActivity().runOnUiThread(action);
        }
    }

    private void showErrorDialog(String msg) {
        final Context context = getContext();
        // Falls back to the generic submit-failure text when the server sends no message.
        MGCDialogUtil.showErrorDialog(context, TextUtils.isEmpty(msg) ? submitError : msg, null);
    }

    private void showRetryDialog() {
        Context context = getContext();
        dismissLoading();
        MGCDialogUtil.showRetryDialog(context, withdrawListError, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The positive button shows the loader again and refetches the list; any other
                // button closes the activity.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    showLoading(false, loadingText);
                    fetchWithdrawList();
                } else {
                    getActivity().finish();
                }
            }
        });
    }

    private void exchange() {
        if (null == withdrawList) return;

        // The selection is recomputed on every press from the items' selected flags, which the
        // adapter keeps to at most one.
        selectedItem = null;

        for (WithdrawItem item : withdrawList.getPoints()) {
            if (item.isSelected()) {
                selectedItem = item;
                break;
            }
        }

        Context context = getContext();
        String msg = "";
        if (null == selectedItem) {
            msg = noItemSelectedText;
        } else if (MGCSharedModel.myCoin < (selectedItem.getPrice() / (double) MGCSharedModel.ex_third_coins)) {
            msg = context.getString(MResource.getIdByName(context, "R.string.leto_mgc_not_enough_coin"));
        } else {
            // Only this branch returns without an error dialog; a missing selection and a short
            // balance both fall through to showErrorDialog below.
            submitWithdraw();
            return;
        }

        MGCDialogUtil.showErrorDialog(context, msg);
    }

    private void fetchWithdrawList() {
        Context context = getContext();
        MGCApiUtil.getWithdrawList(context, new HttpCallbackDecode<WithdrawListResultBean>(context, null) {
            @Override
            public void onDataSuccess(final WithdrawListResultBean bean) {
                // A successful response with no body is treated like a failure and offers the
                // retry dialog.
                if (bean != null) {
                    setWithdrawList(bean);
                } else {
                    showRetryDialog();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                showRetryDialog();
            }
        });
    }

    private void submitWithdraw() {
        Context context = getContext();
        // selectedItem is the item that exchange() found just before calling this method.
        MGCApiUtil.withdraw(context, selectedItem.getPoint_id(), new HttpCallbackDecode<WithdrawResultBean>(context, null) {
            @Override
            public void onDataSuccess(WithdrawResultBean data) {
                // On success a message dialog is shown, and dismissing it closes the hosting
                // activity.
                MGCDialogUtil.showErrorDialog(ExchangeFragment.this.getContext(), ExchangeFragment.this.getActivity().getString(MResource.getIdByName(ExchangeFragment.this.getActivity(), "R.string.leto_mgc_exchange_success")), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ExchangeFragment.this.getActivity().finish();
                    }
                });
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                showErrorDialog(msg);
            }

            @Override
            public void onFinish() {
                // onFinish dismisses the loader whether the call succeeded or failed.
                super.onFinish();
                ExchangeFragment.this.dismissLoading();
            }
        });
    }

    @Override
    public void onApiSuccess(ApiContainer.ApiName api, Object result) {
        if (api == ApiContainer.ApiName.LOAD_FEED_AD) {
            // On success for LOAD_FEED_AD, the result is the int load id used to look up the
            // loaded ad.
            final int loadId = (int) result;
            feedAd = apiContainer.getFeedAd(loadId);
            if (feedAd != null) {
                final FeedAdView feedAdView = feedAd.getView();
                if (feedAdView != null) {
                    // The ad view is detached from any earlier parent before it is added to
                    // extraContainer, and the panel is shown only once the view is in place.
                    feedAdView.removeFromSuperview();

                    final ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    extraContainer.addView(feedAdView, layoutParams);
                    feedPanel.setVisibility(View.VISIBLE);
                    feedAdShown = true;
                }
            }
        }
    }

    @Override
    public void onApiFailed(ApiContainer.ApiName api, boolean isServerError) {
    }

    public class WithdrawPointAdapter extends RecyclerView.Adapter<WithdrawItemHolder> implements View.OnClickListener {
        /**
         * The constructor is private, so only the enclosing fragment can create the adapter.
         */
        private WithdrawPointAdapter() {
        }

        @Override
        public WithdrawItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            WithdrawItemHolder holder = WithdrawItemHolder.create(rootView.getContext());
            // The adapter itself handles every item click; the view's tag carries the item
            // position.
            holder.setClickListener(this);
            return holder;
        }

        @Override
        public void onBindViewHolder(WithdrawItemHolder holder, int position) {
            WithdrawItem item = withdrawList.getPoints().get(position);
            holder.bind(item, position);
        }

        @Override
        public int getItemCount() {
            return null == withdrawList || null == withdrawList.getPoints() ? 0 : withdrawList.getPoints().size();
        }

        @Override
        public void onClick(View v) {
            // Single selection: every flag is cleared, the tapped position is flagged, and the
            // whole grid is redrawn.
            int position = (int) v.getTag();

            for (WithdrawItem item : withdrawList.getPoints()) {
                item.setSelected(false);
            }
            withdrawList.getPoints().get(position).setSelected(true);

            notifyDataSetChanged();
        }
    }
}
