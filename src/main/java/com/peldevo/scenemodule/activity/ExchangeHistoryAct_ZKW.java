/*
 * Shows a paged list of exchange records loaded from a remote endpoint, with pull-to-refresh,
 * load-more and a tappable empty/retry text. initView binds the RecyclerView to exchangeHisList
 * through the adapter and installs the listeners, then processLogic requests the first page. Every
 * load goes through getExchangeList, which uses isLock to allow one request at a time and page to
 * pick the page to ask for. Its callbacks close the refresh or load-more indicator, add rows to
 * the shared list, and switch between the list and the empty text depending on whether any rows
 * are held.
 */
package com.peldevo.scenemodule.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldevo.scenemodule.R;
import com.peldevo.scenemodule.listener.NormalTypeCallback;
import com.peldevo.scenemodule.util.LogUtil;
import com.peldevo.scenemodule.util.OkNetUtils;
import com.peldevo.taskcenter.adapter.ProExchangeAdapter;
import com.peldevo.taskcenter.model.ProExchangeHistoryInfo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ExchangeHistoryAct_ZKW extends BaseActivity {

    /**
     * Renders exchangeHisList directly, so it must be told with notifyDataSetChanged after the
     * list is changed.
     */
    ProExchangeAdapter exchangeAdapter;

    /**
     * Backing list shared with the adapter and never reassigned. A refresh clears it on success
     * and load-more appends to it.
     */
    List<ProExchangeHistoryInfo.DataInfo> exchangeHisList = new ArrayList<>();

    private SmartRefreshLayout refresh_layout;
    private ProgressBar loading_progressbar;
    private TextView tv_empty;

    /**
     * True while a request is in flight. Set in getExchangeList and cleared at the start of both
     * callbacks.
     */
    private boolean isLock;
    /**
     * Next page to request. It is reset to 1 on refresh and advanced only when a page returns
     * rows. For example, after pages 1 and 2 load it is 3, and an empty page 3 leaves it at 3, so
     * the next load-more asks for page 3 again.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_his;
    }

    /**
     * The header row uses the same view ids as a list item and gets fixed column captions.
     */
    public void initTitle() {
        //动态设置头部
        TextView tvItemCoinNum = getViewById(R.id.item_tv_coinnum);
        TextView tvItemYuan = getViewById(R.id.item_tv_yuan);
        TextView tvItemTime = getViewById(R.id.item_tv_time);
        tvItemCoinNum.setText("商品名称");
        tvItemYuan.setText("商品取货码");
        tvItemTime.setText("兑换时间");
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle();
        getIntent();
        ImageView backIv = getViewById(R.id.back_iv);

        refresh_layout = getViewById(R.id.refresh_layout);
        loading_progressbar = getViewById(R.id.loading_progressbar);
        tv_empty = getViewById(R.id.tv_empty);

        // The progress bar stays up until the first response, and the empty text stays hidden
        // until then.
        loading_progressbar.setVisibility(View.VISIBLE);
        tv_empty.setVisibility(View.GONE);
        RecyclerView recyView = getViewById(R.id.recy_exchange_history);
        recyView.setHasFixedSize(true);
        // Turning off nested scrolling keeps the RecyclerView from passing scroll events up to its
        // parents.
        recyView.setNestedScrollingEnabled(false);

        recyView.setLayoutManager(new LinearLayoutManager(mContext));

        exchangeAdapter = new ProExchangeAdapter(mContext, exchangeHisList);
        recyView.setAdapter(exchangeAdapter);

        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LogUtil.e("onRefresh");
                // A refresh that arrives while a request is running is not queued.
                // finishRefresh(0) closes the pull header at once so it does not keep spinning.
                if (!isLock) {
                    getExchangeList(true);
                } else {
                    refresh_layout.finishRefresh(0);
                }
            }
        });
        refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtil.e("onLoadMore");
                // Passes false so page is kept and the results are appended.
                getExchangeList(false);
            }
        });

        // empty_view点击事件处理
        tv_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the empty or retry text shows the progress bar and reloads the current
                // page without clearing the list.
                loading_progressbar.setVisibility(View.VISIBLE);
                tv_empty.setVisibility(View.GONE);
                if (!isLock) {
                    getExchangeList(false);
                }
            }
        });

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExchangeHistoryAct_ZKW.this.finish();
            }
        });

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Initial load of page 1 into the still-empty list.
        getExchangeList(false);
    }

    @Override
    protected void setListener() {

    }


    /**
     * 获取兑换记录
     */
    private void getExchangeList(boolean refresh) {
        // Returns without requesting if a load is already pending.
        if (isLock) {
            return;
        }
        isLock = true;
        // Only page is reset here. The list is cleared in onSuccess, so the old rows stay on
        // screen if the request fails.
        if (refresh) {
            page = 1;
        }
        LogUtil.e("历史记录url=" + "https://tasks.example/index.php/channeldhzkw/logs");
        OkNetUtils.getBasePostRequest(this,
                "https://tasks.example/index.php/channeldhzkw/logs").
                params("page", page).
                execute(new NormalTypeCallback<ProExchangeHistoryInfo>(ProExchangeHistoryInfo.class) {
                    @Override
                    public void onSuccess(Response<ProExchangeHistoryInfo> response) {
                        try {
                            // Unlocks before any UI work, so an exception further down does not
                            // leave loading blocked.
                            isLock = false;
                            loading_progressbar.setVisibility(View.GONE);
                            if (refresh) {
                                // Clearing before appending makes a refresh replace the content
                                // instead of adding to it.
                                exchangeHisList.clear();
                                refresh_layout.finishRefresh(0);
                            } else {
                                refresh_layout.finishLoadMore();
                            }
                            ProExchangeHistoryInfo response2 = response.body();
                            if (response2 != null) {
                                // A status other than 1 sets the retry caption, and an empty data
                                // list sets the no-records caption. Either caption shows only if
                                // the list as a whole is empty.
                                if (response2.getStatus() == 1) {
                                    List<ProExchangeHistoryInfo.DataInfo> data = response2.getData();
                                    if (data != null && data.size() > 0) {
                                        // Moves to the next page only when rows arrived.
                                        page = page + 1;
                                        exchangeHisList.addAll(data);
                                    } else {
                                        tv_empty.setText("暂无兑换记录");
                                    }
                                } else {
                                    tv_empty.setText("点击重试");
                                }
                            }
                            // Visibility depends on the total held rows, not on this page. An
                            // empty page 2 after a 10-row page 1 keeps the list visible.
                            if (exchangeHisList.size() > 0) {
                                refresh_layout.setVisibility(View.VISIBLE);
                                exchangeAdapter.notifyDataSetChanged();
                                tv_empty.setVisibility(View.GONE);
                            } else {
                                refresh_layout.setVisibility(View.GONE);
                                tv_empty.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<ProExchangeHistoryInfo> response) {
                        super.onError(response);
                        // The network-error caption is set here but only appears if no rows are
                        // held.
                        tv_empty.setText("检查网络稍后重试");
                        try {
                            isLock = false;
                            loading_progressbar.setVisibility(View.GONE);
                            if (refresh) {
                                refresh_layout.finishRefresh(0);
                            } else {
                                refresh_layout.finishLoadMore();
                            }
                            // Same list/empty switch as in onSuccess, so earlier rows stay visible
                            // after a failed load.
                            if (exchangeHisList.size() > 0) {
                                refresh_layout.setVisibility(View.VISIBLE);
                                exchangeAdapter.notifyDataSetChanged();
                                tv_empty.setVisibility(View.GONE);
                            } else {
                                refresh_layout.setVisibility(View.GONE);
                                tv_empty.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

}
