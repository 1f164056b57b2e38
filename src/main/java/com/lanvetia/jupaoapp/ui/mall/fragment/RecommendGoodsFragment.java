/*
 * Shows a two-column grid of goods loaded in one request from the mall's goods-list endpoint, and
 * a tap opens the goods detail screen. getInstance stores type and num in the fragment arguments.
 * initView reads them back, sets up the grid and adapter, then calls loadData, which sends them as
 * request parameters. Fresh, cached and failed results each replace the adapter contents.
 */
package com.lanvetia.jupaoapp.ui.mall.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.adapter.RecommendGoodsAdapter;
import com.lanvetia.jupaoapp.app.BaseFragment;
import com.lanvetia.jupaoapp.entity.Goods;
import com.lanvetia.jupaoapp.http.JsonCallback;
import com.lanvetia.jupaoapp.http.LjbResponse;
import com.lanvetia.jupaoapp.utils.IntentUtils;
import com.lanvetia.jupaoapp.view.GridSpaceItemDecoration;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 商城 -- 首页 -- 推荐 Fragment
 */
public class RecommendGoodsFragment extends BaseFragment {

    /**
     * Sent as the type parameter to choose which goods list the server returns.
     */
    public static int TYPE_HOME_RECOMMEND = 1;    //首页推荐
    public static int TYPE_FEATURED = 2;    //精品

    private RecyclerView mRecyclerView;
    private RecommendGoodsAdapter mAdapter;


    private int type;
    /**
     * Page size for the single request, read from the arguments with a default of 10.
     */
    private int num;




    /**
     * Uses the default page size, e.g. getInstance(TYPE_FEATURED) asks for 10 featured goods.
     */
    public static RecommendGoodsFragment getInstance(int type) {
        return getInstance(type, 10);
    }

    public static RecommendGoodsFragment getInstance(int type, int num) {
        RecommendGoodsFragment fragment = new RecommendGoodsFragment();
        // The values go into the arguments bundle, and initView reads them back under the same
        // keys.
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("num", num);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        mRecyclerView = mView.findViewById(R.id.recycler_view);

        // The defaults match getInstance, so a bundle missing these keys still loads 10
        // home-recommend goods.
        type = getArguments().getInt("type", TYPE_HOME_RECOMMEND);
        num = getArguments().getInt("num", 10);

        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapter = new RecommendGoodsAdapter();

        // Spacing for 2 columns, with both gaps converted from dp to pixels for this screen.
        mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(2,
                AutoSizeUtils.dp2px(mContext, 10), AutoSizeUtils.dp2px(mContext, 6)));
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes the adapter's current data, which the last loadData result set.
            IntentUtils.startGoodsDetailsActivity(mContext, mAdapter.getData().get(position).getGoods_id());

        });
        mRecyclerView.setAdapter(mAdapter);


        loadData();


    }

    private void loadData() {
        HttpParams httpParams = new HttpParams();
        // Always page 1, and there is no load-more, so only the first num goods are ever shown.
        httpParams.put("page", 1);
        httpParams.put("num", num);
        httpParams.put("type", type);

        GetRequest<LjbResponse<List<Goods>>> request = OkGo.<LjbResponse<List<Goods>>>get("https://api.mall.example/api/Goods/getGoodsList")
                .tag(this)
                .params(httpParams)
                .cacheTime(-1)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);

        request.execute(new JsonCallback<LjbResponse<List<Goods>>>() {
            @Override
            public void onSuccess(Response<LjbResponse<List<Goods>>> response) {
                mAdapter.setNewData(response.body().getData());
            }

            @Override
            public void onCacheSuccess(Response<LjbResponse<List<Goods>>> response) {
                mAdapter.setNewData(response.body().getData());
            }

            @Override
            public void onError(Response<LjbResponse<List<Goods>>> response) {
                // A failed request clears the grid.
                mAdapter.setNewData(null);
            }


        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall_home_recommend;
    }

}
