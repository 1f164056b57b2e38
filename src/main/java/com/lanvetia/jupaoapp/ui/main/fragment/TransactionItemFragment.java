/*
 * Lists market trades of one kind (status, sent as type) and offers keyword search, price or
 * quantity sorting, a diamond filter and accepting a trade behind a pay password. initView creates
 * TransactionPresenter, and initData builds the adapter and listeners and asks for page 1.
 * keyWord, ord and diamond form the shared query: each change resets pageIndex to 1 and calls
 * getData, which sends all of them together. getTradeList sorts the returned page locally by ord
 * and then replaces or appends it. Tapping a row leads through SalePopWindow and PayPasswordPop to
 * acceptTrade, which opens PurchaseOrderActivity.
 */
package com.lanvetia.jupaoapp.ui.main.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.adapter.TransactionFragmentAdapter;
import com.lanvetia.jupaoapp.app.StatedFragment;
import com.lanvetia.jupaoapp.bus.MessageEvent;
import com.lanvetia.jupaoapp.entity.MarketTradeBean;
import com.lanvetia.jupaoapp.entity.TradeBean;
import com.lanvetia.jupaoapp.ui.main.presenter.TransactionPresenter;
import com.lanvetia.jupaoapp.ui.main.view.TransactionView;
import com.lanvetia.jupaoapp.ui.order.PurchaseOrderActivity;
import com.lanvetia.jupaoapp.utils.KeyboardUtils;
import com.lanvetia.jupaoapp.utils.StringUtils;
import com.lanvetia.jupaoapp.utils.ToastUtils;
import com.lanvetia.jupaoapp.view.BaseDialog;
import com.lanvetia.jupaoapp.view.MClearEditText;
import com.lanvetia.jupaoapp.view.PayPasswordPop;
import com.lanvetia.jupaoapp.view.SalePopWindow;
import com.lanvetia.jupaoapp.view.TransactionFilterPop;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

//交易市场列表 Fragment
public class TransactionItemFragment extends StatedFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener, TransactionView.View {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private TransactionPresenter presenter;
    @BindView(R.id.ll)
    LinearLayout ll;
    private TransactionFragmentAdapter transactionFragmentAdapter;
    private LinearLayout loadView, emptyView, errorView;
    /**
     * Trade kind sent as type and passed to the adapter; "1" selects the buying progress text and
     * the order screen opened in acceptTrade.
     */
    private String status = "1";
    private int pageIndex = 1;
    private int type = 0;
    private int ord = 0;//默认0 1单价升序 2单价降序 3数量升序 4数量降序
    @BindView(R.id.image_price)
    ImageView imagePrice;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.image_count)
    ImageView imageCount;
    @BindView(R.id.ll_count)
    LinearLayout llCount;
    @BindView(R.id.editTextSearch)
    MClearEditText editTextSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    private String keyWord = "";//搜索关键词
    private int diamond = 0;//筛选条件，0为不筛选

    /**
     * The fields are set directly rather than through arguments; onRestoreState puts them back
     * after recreation.
     */
    public static TransactionItemFragment getInstance(String status, int type) {
        TransactionItemFragment transactionItemFragment = new TransactionItemFragment();
        transactionItemFragment.status = status;
        transactionItemFragment.type = type;
        return transactionItemFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transaction_item;
    }

    @Override
    protected void initView() {
        presenter = new TransactionPresenter(this);
        initData();
    }

    private void initData() {
        // These placeholders become the adapter's empty view: loading during a request, empty
        // after a success, error after a failure.
        loadView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.loading_view_mall, ll, false);
        emptyView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.empty_view_mall, ll, false);
        errorView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.error_view_mall, ll, false);
        ArrayList<TradeBean> list = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts from an empty list and also gets status; onRestoreState hands it a
        // restored status again.
        transactionFragmentAdapter = new TransactionFragmentAdapter(R.layout.item_transaction_list, list, status);
        transactionFragmentAdapter.setOnLoadMoreListener(this, mRecyclerView);
        transactionFragmentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        transactionFragmentAdapter.setOnItemClickListener(this);
        transactionFragmentAdapter.setEnableLoadMore(false);//默认无法触发上拉加载更多
        errorView.setOnClickListener(view -> getData(1));
        emptyView.setOnClickListener(view -> getData(1));
        mRecyclerView.setAdapter(transactionFragmentAdapter);
        getData(1);
        // The keyboard's search action runs startSearch; returning false leaves the event
        // unconsumed.
        editTextSearch.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                startSearch();
            }
            return false;
        });
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box reruns the search with an empty keyword, so the unfiltered list
                // comes back without pressing search.
                if (TextUtils.isEmpty(s)) {
                    startSearch();
                }
            }
        });
    }

    /**
     * Trims and stores the keyword, hides the keyboard and restarts at page 1; the keyword stays
     * in force for later pages and sort changes.
     */
    private void startSearch() {
        keyWord = editTextSearch.getText().toString().trim();
        KeyboardUtils.hideSoftInput(getActivity(), editTextSearch);
        pageIndex = 1;
        getData(1);
    }

    /**
     * Sends the whole query with 50 rows per page. diamond is included only when it is non-zero,
     * so 0 means no filter.
     */
    public void getData(int page) {
        transactionFragmentAdapter.setEmptyView(loadView);
        HttpParams params = new HttpParams();
        params.put("type", status);
        params.put("ord", ord);
        params.put("page", page);
        params.put("num", 50);
        params.put("keywords", keyWord);
        if (diamond != 0) {
            params.put("diamond", diamond);
        }
        presenter.getTradeList(params);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pre-increment, so after page 1 the adapter asks for page 2.
        getData(++pageIndex);
    }

    @Override
    public void initEvent(MessageEvent messageEvent) {
        // Only code 1011 is handled. Its Integer data must equal this fragment's type for a reload
        // from page 1.
        switch (messageEvent.getEventCode()) {
            case 1011:
                int pos = (Integer) messageEvent.getData();
                if (pos == type) {
                    pageIndex = 1;
                    getData(1);
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The sale pop opens only when StringUtils.isPassword returns true; otherwise the tap does
        // nothing here.
        if (StringUtils.isPassword(getActivity())) {
            SalePopWindow pop = new SalePopWindow(getActivity(), (TradeBean) transactionFragmentAdapter.getData().get(position), status);
            pop.showAtLocation(ll, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // The pop's callback supplies tradeStatus, which picks the progress text, and
            // tradeType, which is sent as trade_id.
            pop.setiListener((tradeStatus, tradeType) -> {
                try {
                    // isTimeRange may throw ParseException. It is only printed, so in that case
                    // nothing further is shown. Outside the time range a dialog gives the trading
                    // hours instead of the password pop.
                    if (StringUtils.isTimeRange()) {
                        pop.dismiss();
                        PayPasswordPop pop1 = new PayPasswordPop(getActivity());
                        pop1.showAtLocation(llCount, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        pop1.setiListener(string -> {
                            // The progress dialog is closed again in acceptTrade on success or in
                            // onErrorData on failure.
                            showProgressDialog("1".equals(tradeStatus) ? "购买中..." : "出售中...");
                            HttpParams params = new HttpParams();
                            params.put("password", string);
                            params.put("trade_id", tradeType);
                            presenter.acceptTrade(params);
                        });
                    } else {
                        BaseDialog baseDialog = BaseDialog.showDialog(mContext, R.layout.dialog_registration_success);
                        baseDialog.setText(R.id.tv_title, "交易时间为每日8:00-23:00。");
                        baseDialog.getView(R.id.tv_sub).setOnClickListener(view1 -> {
                            baseDialog.dismiss();
                        });
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            });
        }
    }

    @Override
    public void onErrorData(String msg) {
        // Also closes the progress dialog left open by a failed trade acceptance.
        dismissProgressDialog();
        transactionFragmentAdapter.setEmptyView(errorView);
        ToastUtils.showShort(msg);
    }

    @Override
    public void getTradeList(List<TradeBean> bean) {
        // Hides the keyboard once results arrive, for example after a typed search.
        KeyboardUtils.hideSoftInput(getActivity(), editTextSearch);
        transactionFragmentAdapter.setEmptyView(emptyView);
        // Only the returned page is sorted, before it is replaced or appended, so an appended page
        // is ordered within itself and not merged with earlier rows.
        sort(bean);
        if (pageIndex == 1) transactionFragmentAdapter.replaceData(bean);
        else transactionFragmentAdapter.addData(bean);

        // The test is 10 rows even though 50 are requested: a page of 30 calls loadMoreComplete,
        // while a page of 5 calls loadMoreEnd and stops further requests.
        if (!bean.isEmpty() && bean.size() >= 10) transactionFragmentAdapter.loadMoreComplete();
        else transactionFragmentAdapter.loadMoreEnd(false);
    }

    @Override
    public void publishTrade() {

    }

    @Override
    public void marketTrade(MarketTradeBean bean, boolean isRefresh) {

    }

    @Override
    public void refreshTodayTradingVolume(String volume) {

    }

    @Override
    public void acceptTrade() {
        dismissProgressDialog();
        // A status of "1" opens PurchaseOrderActivity with type 2; any other status uses type 1.
        // Both open tab 1.
        if ("1".equals(status)) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            bundle.putInt("tab", 1);
            startActivity(PurchaseOrderActivity.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putInt("tab", 1);
            startActivity(PurchaseOrderActivity.class, bundle);
        }
    }

    /**
     * With ord 0 or an unknown value the comparator returns 0, and Collections.sort is stable, so
     * the server order is kept. Prices are compared as BigDecimal values, so under ord 1 a price
     * of 9 comes before 10.5. Quantities are compared by the difference of their diamond values.
     */
    private void sort(List<TradeBean> list) {
        // 按 ord 进行升序或降序排列
        Collections.sort(list, new Comparator<TradeBean>() {
            @Override
            public int compare(TradeBean o1, TradeBean o2) {
                switch (ord) {
                    default:
                    case 0:
                        return 0;
                    case 1:
                        return new BigDecimal(o1.unit_price).compareTo(new BigDecimal(o2.unit_price));
                    case 2:
                        return new BigDecimal(o2.unit_price).compareTo(new BigDecimal(o1.unit_price));
                    case 3:
                        return o1.diamond - o2.diamond;
                    case 4:
                        return o2.diamond - o1.diamond;
                }
            }
        });
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Needs initData to have created the adapter already, because the restored status is
            // forwarded to it.
            status = savedInstanceState.getString("status", "");
            pageIndex = savedInstanceState.getInt("pageIndex", 1);
            type = savedInstanceState.getInt("type", 0);
            transactionFragmentAdapter.setStatus(status);
        }
    }

    @Override
    public void onSaveState(Bundle outState) {
        outState.putInt("type", type);
        outState.putInt("pageIndex", pageIndex);
        outState.putString("status", status);
    }

    @OnClick({R.id.ll_price, R.id.ll_count, R.id.tv_search, R.id.ll_filter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_price:
                changeImage();
                diamond = 0;
                switch (ord) {
                    case 0:
                        ord = 1;
                        imagePrice.setImageResource(R.mipmap.triangle_top);
                        break;
                    case 1:
                        ord = 2;
                        imagePrice.setImageResource(R.mipmap.triangle_bottom);
                        break;
                    case 2:
                    case 3:
                    case 4:
                        ord = 1;
                        imagePrice.setImageResource(R.mipmap.triangle_top);
                        break;
                }
                pageIndex = 1;
                getData(pageIndex);
                break;
            case R.id.ll_count:
                changeImage();
                diamond = 0;
                switch (ord) {
                    case 0:
                    case 1:
                    case 2:
                        ord = 3;
                        imageCount.setImageResource(R.mipmap.triangle_top);
                        break;
                    case 3:
                        ord = 4;
                        imageCount.setImageResource(R.mipmap.triangle_bottom);
                        break;
                    case 4:
                        ord = 3;
                        imageCount.setImageResource(R.mipmap.triangle_top);
                        break;
                }
                pageIndex = 1;
                getData(pageIndex);
                break;
            case R.id.tv_search:
                startSearch();
                break;
            case R.id.ll_filter:
                // Choosing the filter clears the sort order and arrows first. Data reloads only
                // once an option is picked in the pop.
                diamond = 0;
                ord = 0;
                changeImage();
                showFilter();
                break;
        }
    }

    private void showFilter() {
        TransactionFilterPop filterView = new TransactionFilterPop(getContext(), position -> {
            // The pop's position is 0-based, so the first option gives diamond 1 and 0 stays free
            // to mean no filter.
            diamond = position + 1;
            pageIndex = 1;
            getData(pageIndex);
        });
        filterView.showPopupWindow();
    }


    /**
     * Puts the neutral arrow on both columns.
     */
    private void changeImage() {
        imagePrice.setImageResource(R.mipmap.triangle);
        imageCount.setImageResource(R.mipmap.triangle);
    }
}
