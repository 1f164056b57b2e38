/*
 * Product search screen with two panels: a history panel showing up to 20 past keywords as tags,
 * and a results panel with a paged two-column product grid. Submitting a keyword with the
 * keyboard's search key or the search button saves it to the comma-separated "history" preference
 * and calls getData. getData switches to the results panel and asks MallPresenter for a page, and
 * the presenter answers through getGoodsList or onErrorData. pageIndex is shared by every request
 * path and by those callbacks, which use it to choose between replacing and appending items.
 */
package com.lanvetia.jupaoapp.ui.mall;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.adapter.MallGoodsAdapter;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.entity.CalculateBean;
import com.lanvetia.jupaoapp.entity.Cart;
import com.lanvetia.jupaoapp.entity.CartCountBean;
import com.lanvetia.jupaoapp.entity.Goods;
import com.lanvetia.jupaoapp.entity.GoodsCategoryBean;
import com.lanvetia.jupaoapp.entity.GoodsDetailsBean;
import com.lanvetia.jupaoapp.entity.PayBean;
import com.lanvetia.jupaoapp.ui.mall.presenter.MallPresenter;
import com.lanvetia.jupaoapp.ui.mall.view.MallView;
import com.lanvetia.jupaoapp.utils.IntentUtils;
import com.lanvetia.jupaoapp.utils.KeyboardUtils;
import com.lanvetia.jupaoapp.utils.SharePreUtil;
import com.lanvetia.jupaoapp.utils.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Arrays;
import java.util.List;

/**
 * Only the refresh, load-more, item click, goods list and error callbacks act; the other MallView
 * methods are left empty.
 */
public class SearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, MallView.View, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    @BindView(R.id.flow_layout_hot)
    TagFlowLayout flowLayoutHot;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_swipe)
    LinearLayout llSwipe;
    @BindView(R.id.search_finsh)
    ImageView searchFinsh;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.image_del)
    ImageView imageDel;
    private MallPresenter presenter;
    private MallGoodsAdapter mallGoodsAdapter;
    /**
     * Page last requested, starting at 1. Every fresh search resets it to 1, load-more increments
     * it, and an error steps it back.
     */
    private int pageIndex = 1;
    private LinearLayout errorView;
    private LinearLayout noDataView;
    /**
     * Keyword sent with every page request. It changes only on a submitted search or a tag click,
     * so refresh and load-more reuse the last submitted keyword even if the box has since been
     * edited.
     */
    private String keyWord = "";
    private TagAdapter<String> tagAdapter;
    /**
     * Tags shown in the history panel; built with Arrays.asList, so fixed in size, and replaced on
     * each initData call.
     */
    private List<String> listString;

    @Override
    protected void initView() {

        swipeLayout.setOnRefreshListener(this);

        swipeLayout.setColorSchemeColors(Color.rgb(27, 181, 93));

        presenter = new MallPresenter(this);

        initData();

        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mallGoodsAdapter = new MallGoodsAdapter();
        mallGoodsAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mallGoodsAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mallGoodsAdapter.setOnItemClickListener(this);
        errorView = getErrorView(mRecyclerView);
        // Both the error view and the empty view restart at page 1 when tapped.
        errorView.setOnClickListener(view -> {
            pageIndex = 1;
            getData(pageIndex);
        });
        noDataView = getEmptyView(mRecyclerView);
        noDataView.setOnClickListener(view -> {
            pageIndex = 1;
            getData(pageIndex);
        });
        mRecyclerView.setAdapter(mallGoodsAdapter);

        // A tag runs its keyword directly without calling save, since it already comes from
        // history. Returning true marks the tag click as handled.
        flowLayoutHot.setOnTagClickListener((view, position, parent) -> {
            etSearch.setText(listString.get(position));
            keyWord = listString.get(position);
            pageIndex = 1;
            getData(pageIndex);
            return true;
        });

        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action acts, and blank input is ignored. The listener
            // returns false in every case, so the editor's default action handling still runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                    return false;
                }
                keyWord = etSearch.getText().toString().trim();
                save();
                pageIndex = 1;
                getData(pageIndex);
            }
            return false;
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the box returns to the history panel but leaves the last results and
                // keyWord in place.
                if (TextUtils.isEmpty(editable)) {
                    llSearch.setVisibility(View.VISIBLE);
                    llSwipe.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Reads the history preference and rebuilds the tag adapter from it. Splitting drops the
     * trailing empty piece, so "c,b,a," yields three tags, and more than 20 pieces are cut to the
     * first 20. An empty preference gives no tags, and an exception is printed and leaves the
     * previous tags shown.
     */
    private void initData() {
        try {
            String test = SharePreUtil.getStringData(mContext, "history", "");
            String[] split;
            if (TextUtils.isEmpty(test)) {
                split = new String[0];
            } else {
                split = test.split(",");
            }

            // Both branches build the same adapter; they differ only in whether the array is first
            // cut to 20.
            if (split.length > 20) {
                String[] las = new String[20];
                System.arraycopy(split, 0, las, 0, 20);
                listString = Arrays.asList(las);
                LayoutInflater mInflater = LayoutInflater.from(mContext);
                tagAdapter = new TagAdapter<String>(listString) {

                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) mInflater.inflate(R.layout.item_shop_group_text, flowLayoutHot, false);
                        tv.setText(s);
                        return tv;
                    }
                };
                flowLayoutHot.setAdapter(tagAdapter);
            } else {
                listString = Arrays.asList(split);
                LayoutInflater mInflater = LayoutInflater.from(mContext);
                tagAdapter = new TagAdapter<String>(listString) {


                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) mInflater.inflate(R.layout.item_shop_group_text, flowLayoutHot, false);
                        tv.setText(s);
                        return tv;
                    }
                };
                flowLayoutHot.setAdapter(tagAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Prepends the current text plus a comma. For example, "b,a," with text "c" becomes "c,b,a,".
     * Nothing is written if text is already a stored entry.
     */
    public void save() {
        String text = etSearch.getText().toString().trim();
        String test = SharePreUtil.getStringData(mContext, "history", "");
        StringBuilder strBuffer = new StringBuilder(test);
        // The builder is filled before the duplicate test, but it is stored only when the keyword
        // is new.
        strBuffer.insert(0, text + ",");
        if (!("," + test).contains("," + text + ",")) {
            try {
                String[] split = strBuffer.toString().split(",");
                // With more than 20 entries, split[20] is the 21st. Joining the first 20 keeps
                // the entries before it, each with its trailing comma.
                if (split.length > 20) {
                    String string = TextUtils.join(",", Arrays.copyOf(split, 20)) + ",";
                    SharePreUtil.saveStringData(mContext, "history", string);
                } else {
                    SharePreUtil.saveStringData(mContext, "history", strBuffer.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The tags are rebuilt only when the keyword was new.
            initData();
        }
    }


    /**
     * Removes the stored history and reloads, which leaves the history panel with no tags.
     */
    public void cleanHistory() {
        SharePreUtil.clearData(mContext, "history");
        ToastUtils.showShort("清除成功");
        initData();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initImmersionBar() {
        //设置共同沉浸式样式
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.colorMain)
                .statusBarDarkFont(false)
                .init();
    }

    /**
     * 获取商品数据
     *
     * @param pageIndex
     */
    public void getData(int pageIndex) {
        // Every request hides the keyboard and shows the results panel, with a loading view as the
        // empty view until the presenter answers.
        KeyboardUtils.hideSoftInput(this);
        llSearch.setVisibility(View.GONE);
        llSwipe.setVisibility(View.VISIBLE);
        mallGoodsAdapter.setEmptyView(getLoadView(mRecyclerView));
        HttpParams httpParams = new HttpParams();
        httpParams.put("page", pageIndex);
        // Pages hold 10 items, and getGoodsList treats a shorter page as the last one.
        httpParams.put("num", 10);
        httpParams.put("keywords", keyWord);
        presenter.getGoodsList(httpParams);
        // Keeps the cursor at the end of the search text.
        etSearch.setSelection(etSearch.getText().toString().length());
    }

    @OnClick({R.id.search_finsh, R.id.image_del, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_finsh:
                finish();
                break;
            // The delete icon clears the whole saved history, not the typed text.
            case R.id.image_del:
                KeyboardUtils.hideSoftInput(this);
                cleanHistory();
                break;
            // Same steps as the keyboard search action, with the keyboard hidden before saving.
            case R.id.tv_search:
                if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                    return;
                }
                KeyboardUtils.hideSoftInput(this);
                keyWord = etSearch.getText().toString().trim();
                save();
                pageIndex = 1;
                getData(pageIndex);
                break;
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        getData(pageIndex);
    }

    @Override
    public void onErrorData(String error) {
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        showProgressError(error);
        mallGoodsAdapter.setEmptyView(errorView);
        mallGoodsAdapter.loadMoreFail();
        // A failed load-more steps pageIndex back so the next load-more asks for the same page
        // again; for example, a failure while loading page 3 leaves pageIndex at 2. Page 1 is
        // never lowered.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void onAddCart() {

    }

    @Override
    public void onAddCart(HttpParams httpParams, int position, int num) {

    }

    @Override
    public void getGoodsList(List<Goods> goodsList) {
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        // The no-data view is set before the data arrives in the adapter, so it shows only if the
        // list ends up empty.
        mallGoodsAdapter.setEmptyView(noDataView);

        // Page 1 replaces the grid, and later pages append to it.
        if (pageIndex == 1) {
            mallGoodsAdapter.replaceData(goodsList);
        } else {
            mallGoodsAdapter.addData(goodsList);
        }

        // Fewer than 10 items, including none, ends loading more. A full page of 10 leaves
        // load-more open, and if the page after it comes back empty, loading ends then.
        if (goodsList.isEmpty() || goodsList.size() < 10) {
            mallGoodsAdapter.loadMoreEnd(true);
        } else {
            mallGoodsAdapter.loadMoreComplete();
        }
    }

    @Override
    public void getGoodsInfo(GoodsDetailsBean goodsDetailsBean) {

    }

    @Override
    public void getGoodsCategory(List<GoodsCategoryBean> categoryList) {

    }

    @Override
    public void getCartList(List<Cart> carts) {

    }

    @Override
    public void onRemoveCart(int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens details for the goods id of the tapped item, read from the adapter's current data.
        IntentUtils.startGoodsDetailsActivity(mContext, mallGoodsAdapter.getData().get(position).getGoods_id());
    }

    @Override
    public void calculate(CalculateBean data) {

    }

    @Override
    public void buyNow(CalculateBean data) {
    }

    @Override
    public void addOrder(PayBean goodsInfoBean) {

    }

    @Override
    public void onGetCartSum(CartCountBean bean) {

    }

    @Override
    public void onLoadMoreRequested() {
        // Advances before requesting, so getGoodsList sees pageIndex above 1 and appends, while
        // onErrorData undoes the step on failure.
        pageIndex++;
        getData(pageIndex);
    }

}
