/*
 * Shows one category of free-purchase goods in a two-column grid, with a native ad banner in a
 * separate card. initView reads the type argument and builds the adapter with it. It then starts
 * the list request and the ad request. Type is also sent as the request's type parameter and picks
 * the ad placement. The list response is flattened into header and goods sections for the adapter,
 * and loading, empty and error layouts are swapped in as the request runs. The ad callbacks fill,
 * hide and destroy the banner.
 */
package com.lanvetia.jupaoapp.ui.freepurchase.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.adapter.FreePurchaseAdapter;
import com.lanvetia.jupaoapp.app.BaseFragment;
import com.lanvetia.jupaoapp.entity.FreePurchaseGoods;
import com.lanvetia.jupaoapp.entity.FreePurchaseGoodsSection;
import com.lanvetia.jupaoapp.entity.FreePurchaseHeader;
import com.lanvetia.jupaoapp.entity.FreePurchaseItem;
import com.lanvetia.jupaoapp.http.JsonCallback;
import com.lanvetia.jupaoapp.http.LjbResponse;
import com.lanvetia.jupaoapp.ui.freepurchase.FreePurchaseDetailsActivity;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing the ad listener makes this fragment receive every ad callback, but only onADLoaded
 * and onADClosed change anything.
 */
public class FreePurchaseFragment extends BaseFragment implements NativeExpressAD.NativeExpressADListener {

    private RecyclerView mRecycler;
    private FreePurchaseAdapter mAdapter;

    private LinearLayout loadView;
    private LinearLayout emptyView;
    private LinearLayout errorView;

    /**
     * Read from the arguments in initView with 1 as the default; 1 selects the first ad placement
     * and any other value selects the second.
     */
    private int type;
    private FrameLayout mFlContent;
    private CardView mFlAdsBanner;
    private NativeExpressAD nativeExpressAD;
    /**
     * The ad view now inside the banner, kept so it can be destroyed when a new ad replaces it or
     * the fragment is destroyed.
     */
    private NativeExpressADView nativeExpressADView;

    /**
     * Type travels in the arguments Bundle under the key "type", the same key initView reads it
     * back from.
     */
    public static FreePurchaseFragment newInstance(int type) {
        FreePurchaseFragment fragment = new FreePurchaseFragment();
        //Bundle来传递值
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_free_purchase;
    }

    @Override
    protected void initView() {

        type = getArguments().getInt("type", 1);

        mRecycler = (RecyclerView) mView.findViewById(R.id.recycler);
        mFlContent = (FrameLayout) mView.findViewById(R.id.fl_content);
        mFlAdsBanner = (CardView) mView.findViewById(R.id.fl_ads_banner);

        mRecycler.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapter = new FreePurchaseAdapter(type);
        mRecycler.setAdapter(mAdapter);

        // The state layouts take the RecyclerView as parent only for layout params and are not
        // attached (false); loadList and its callbacks hand them to setEmptyView.
        loadView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.loading_view_mall, mRecycler, false);

        emptyView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.empty_view_mall, mRecycler, false);

        errorView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.error_view_mall, mRecycler, false);

        // The list and ad requests run independently, and neither waits for the other to finish.
        loadList();

        loadADBanner();

        // The clicked section's goods id is turned into a string and passed to the details
        // activity.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            startActivity(FreePurchaseDetailsActivity.actionToActivity(mContext, mAdapter.getItem(position).getGoods().goods_id + ""));
        });
    }

    public void loadList() {
        // The loading layout goes in before the request so the list area shows it until a callback
        // swaps in another layout.
        mAdapter.setEmptyView(loadView);

        HttpParams params = new HttpParams();
        params.put("type", type);

        OkGo.<LjbResponse<List<FreePurchaseItem>>>get("https://api.service.example/api/exchange/getList")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<LjbResponse<List<FreePurchaseItem>>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<List<FreePurchaseItem>>> response) {

                        // Switched to emptyView before filling, so an empty flattened list shows
                        // the empty layout instead of the loading one.
                        mAdapter.setEmptyView(emptyView);

                        // Example: two categories, one with 0 goods and one with 3, give 4
                        // entries: one header followed by its 3 goods.
                        List<FreePurchaseGoodsSection> data = new ArrayList<>();

                        for (FreePurchaseItem item : response.body().getData()) {
                            // A category with no goods adds neither a header nor rows.
                            if (item.goodsList.size() > 0) {

                                FreePurchaseHeader header = new FreePurchaseHeader(item.cat_id, item.name, item.remark, item.ico);
                                data.add(new FreePurchaseGoodsSection(header));

                                for (FreePurchaseGoods freePurchaseGoods : item.goodsList) {
                                    data.add(new FreePurchaseGoodsSection(freePurchaseGoods));
                                }
                            }
                        }

                        mAdapter.setNewData(data);
                    }

                    @Override
                    public void onError(Response<LjbResponse<List<FreePurchaseItem>>> response) {
                        super.onError(response);
                        // On failure the error layout replaces the loading one; the adapter's data
                        // is left unchanged.
                        mAdapter.setEmptyView(errorView);
                    }
                });
    }

    private void loadADBanner() {
        // The ad fills the full width and sizes its height to its content.
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        if (type == 1) {
            nativeExpressAD = new NativeExpressAD(getContext(), adSize, "YOUR_GDT_APP_ID", "YOUR_GDT_PLACEMENT_ID_TYPE_1", this);
        } else {
            nativeExpressAD = new NativeExpressAD(getContext(), adSize, "YOUR_GDT_APP_ID", "YOUR_GDT_PLACEMENT_ID_OTHER", this);
        }
        // Requests a single ad; onADLoaded uses only the first view in the list.
        nativeExpressAD.loadAD(1);
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // Releases the previous ad view before a new one replaces it in the banner.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }

        if (mFlAdsBanner.getVisibility() != View.VISIBLE) {
            mFlAdsBanner.setVisibility(View.VISIBLE);
        }
        // Clears any old child so the card holds only the new ad view.
        if (mFlAdsBanner.getChildCount() > 0) {
            mFlAdsBanner.removeAllViews();
        }
        nativeExpressADView = list.get(0);
        mFlAdsBanner.addView(nativeExpressADView);
        // Rendering is requested after the view is attached to the card.
        nativeExpressADView.render();
    }

    @Override
    public void onNoAD(AdError adError) {

    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        // Empties and hides the banner card; the null check covers a callback that arrives before
        // initView has found the card.
        if (mFlAdsBanner != null && mFlAdsBanner.getChildCount() > 0) {
            mFlAdsBanner.removeAllViews();
            mFlAdsBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ad view still held when the fragment is destroyed.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
    }
}
