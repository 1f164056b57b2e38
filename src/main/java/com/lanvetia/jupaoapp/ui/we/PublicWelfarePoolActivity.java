/*
 * Shows a welfare pool total as a rolling number, with a list of activities below it. Both are
 * filled from one GET request. initView first sets a bundled font on the number, then builds the
 * empty list and adapter, then calls getData. The network success and cache fallback callbacks
 * each replace the adapter data and set the number from "0" to the fetched money. Tapping a row
 * opens its url in a web view when it has one. The help icon opens a single page screen, and the
 * return icon closes the activity.
 */
package com.lanvetia.jupaoapp.ui.we;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.newcaoguo.easyrollingnumber.view.ScrollingDigitalAnimation;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.adapter.PublicWelfarePoolAdapter;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.entity.BenefitIndexBean;
import com.lanvetia.jupaoapp.http.JsonCallback;
import com.lanvetia.jupaoapp.http.LjbResponse;
import com.lanvetia.jupaoapp.utils.IntentUtils;
import com.lanvetia.jupaoapp.utils.StringUtils;
import com.lanvetia.jupaoapp.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PublicWelfarePoolActivity extends BaseActivity {
    @BindView(R.id.txt_default_title)
    TextView txtDefaultTitle;
    @BindView(R.id.re_layout)
    RelativeLayout reLayout;
    @BindView(R.id.tv_money)
    ScrollingDigitalAnimation tvMoney;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * Backing list given to the adapter at creation; later responses replace it through
     * setNewData.
     */
    private List<BenefitIndexBean.ActivityBean> mList;
    private PublicWelfarePoolAdapter mAdapter;

    @Override
    protected void initView() {
        // Typeface.createFromAsset throws if the file is missing, so the font must ship under
        // assets/fonts with this exact name.
        Typeface fromAsset = Typeface.createFromAsset(mContext.getAssets(), "fonts/hzgb.TTF");
        tvMoney.setTypeface(fromAsset);
        // initList runs before getData so mAdapter exists when a response callback uses it.
        initList();
        getData();
    }

    @Override
    public void initImmersionBar() {
        // Colours the status bar with the pool background and light icons; fitsSystemWindows keeps
        // the content below the bar.
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.pool_bg).statusBarDarkFont(false).init();
    }

    @OnClick({R.id.img_default_return, R.id.image_pw})
    public void onClick(View view) {
        // Both bound ids share this method and are told apart by view id.
        switch (view.getId()) {
            case R.id.img_default_return:
                finish();
                break;
            case R.id.image_pw:
                IntentUtils.startSinglePageActivity(mContext, "3", "说明");
                break;
        }
    }

    private void initList() {
        mList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new PublicWelfarePoolAdapter(R.layout.item_public_welfare, mList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            BenefitIndexBean.ActivityBean item = mAdapter.getItem(position);
            String url = item.getUrl();
            // Rows without a url do nothing on tap.
            if (!TextUtils.isEmpty(url)) {
                IntentUtils.startWebViewActivity(mContext, "活动详情", url);
            }
        });
    }

    public void getData() {
        GetRequest<LjbResponse<BenefitIndexBean>> getRequest = OkGo.<LjbResponse<BenefitIndexBean>>get("https://api.app.example/api/Benefit/index");
        // The tag lets OkGo cancel this request by the activity instance.
        getRequest.tag(this);
        // -1: cached entry never expires
        getRequest.cacheTime(-1L);
        // Tries the network first and falls back to the stored copy when the request fails,
        // delivering it through onCacheSuccess.
        getRequest.cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
        getRequest.execute(new JsonCallback<LjbResponse<BenefitIndexBean>>() {
            @Override
            public void onSuccess(Response<LjbResponse<BenefitIndexBean>> response) {
                BenefitIndexBean bean = response.body().getData();
                // Number runs from "0" to the money string; duration is 3000 ms.
                tvMoney.setNumberString("0", bean.getMoney());
                tvMoney.setDuration(3000);
                // Replaces the adapter's data with the returned activity list and refreshes the
                // rows.
                mAdapter.setNewData(bean.getActivity());
            }

            @Override
            public void onError(Response<LjbResponse<BenefitIndexBean>> response) {
                super.onError(response);
                // The exception message is passed through StringUtils.isContainChinese, and its
                // result is what the toast shows.
                ToastUtils.showShort(StringUtils.isContainChinese(response.getException().getMessage()));
            }

            @Override
            public void onCacheSuccess(Response<LjbResponse<BenefitIndexBean>> response) {
                // Fills the screen exactly as onSuccess does, from the cached response.
                super.onCacheSuccess(response);
                BenefitIndexBean bean = response.body().getData();
                tvMoney.setNumberString("0", bean.getMoney());
                tvMoney.setDuration(3000);
                mAdapter.setNewData(bean.getActivity());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_public_welfare_pool;
    }
}
