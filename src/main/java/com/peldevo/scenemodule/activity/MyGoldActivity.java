/*
 * Shows the user's credit balance and a paged list of credit records from a remote endpoint.
 * initView builds the list behind a header/footer wrapper adapter, setListener wires the
 * endless-scroll listener and the empty-view retry, and processLogic starts the first load through
 * getMyGold. Later pages come from the scroll listener calling loadMoreListData, which advances
 * the shared page counter and appends the results. After a page comes back empty or with a status
 * other than 1, isBottom and the footer state stop further requests; a failed page rolls the
 * counter back and lets a tap on the footer retry.
 */
package com.peldevo.scenemodule.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldevo.scenemodule.R;
import com.peldevo.scenemodule.listener.NormalTypeCallback;
import com.peldevo.scenemodule.util.GsonUtils;
import com.peldevo.scenemodule.util.OkNetUtils;
import com.peldevo.scenemodule.util.Utils;
import com.peldevo.scenemodule.weight.RoundTextView;
import com.peldevo.taskcenter.model.MyGoldBean;
import com.peldevo.taskcenter.weight.DividerItemDecorationRecord;
import com.peldevo.taskcenter.weight.recyclerviewutils.EndlessRecyclerOnScrollListener;
import com.peldevo.taskcenter.weight.recyclerviewutils.HeaderAndFooterRecyclerViewAdapter;
import com.peldevo.taskcenter.weight.recyclerviewutils.LoadingFooter;
import com.peldevo.taskcenter.weight.recyclerviewutils.RecyclerViewStateUtils;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 我的金币
 */
public class MyGoldActivity extends BaseActivity {

    private RoundTextView mGzRtv;
    private TextView mMyGoldTv;
    private RecyclerView mRecordRv;
    private View mEmptyView;
    /**
     * Read from the "unit" intent extra and placed before "记录" in the title.
     */
    String  unit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_gold;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
     try{
         unit= getIntent().getStringExtra("unit");
     }catch (Exception e){
         e.printStackTrace();
     }
        ((ImageView) getViewById(R.id.back_iv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) getViewById(R.id.tv_actgold_title)).setText(unit+"记录");
        mGzRtv = (RoundTextView) getViewById(R.id.gz_rtv);
        mMyGoldTv = (TextView) getViewById(R.id.my_gold_tv);
        mRecordRv = (RecyclerView) getViewById(R.id.record_rv);
        mEmptyView = getViewById(R.id.empty_vs);

        mRecordRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRecordRv.addItemDecoration(new DividerItemDecorationRecord(mContext,
                1, false, false, false));

        adapter = new NormalRecordAdapter();
        // The inner adapter is wrapped so loading, end and error footers can appear below the
        // records; the adapter field keeps the inner one because the scroll listener and callbacks
        // read its list.
        HeaderAndFooterRecyclerViewAdapter mAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        mRecordRv.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        mGzRtv.setOnClickListener(this);
        mRecordRv.addOnScrollListener(mOnScrollListener);
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the empty view so the list shows during the reload; getMyGold shows it
                // again if nothing comes back.
                setEmptyView(false);
                getMyGold();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        getMyGold();
    }


    /**
     * Loads the page held in the page field. A status of 1 replaces the list. A missing or empty
     * list shows the empty view. Any other status or a null body also shows the empty view.
     */
    private void getMyGold() {
        // Each callback path below hides this dialog again.
        showDialog(this);
        PostRequest<MyGoldBean> basePostRequest = OkNetUtils.getBasePostRequest(mContext, "https://tasks.example/index.php/Creditinfo/getCredits");
        ((PostRequest<MyGoldBean>) basePostRequest.params("page", page)).execute(new NormalTypeCallback<MyGoldBean>(MyGoldBean.class) {
            @Override
            public void onSuccess(Response<MyGoldBean> response) {
                hindDialog();
                MyGoldBean data = response.body();
                GsonUtils.toJson(data);
                if (data != null && data.getStatus() == 1) {
                    // The balance is updated whenever the status is 1, even when the record list
                    // is empty.
                    mMyGoldTv.setText(String.valueOf(data.getCredits()));
                    List<MyGoldBean.DataBean> beanList = data.getData();
                    Log.e("aaa","beanList=="+(beanList == null ? 0 : beanList.size()));
                    if (beanList != null&&beanList.size()>0) {
                        // Replaces rather than appends, so a reload drops any pages loaded
                        // earlier.
                        adapter.setList(beanList);
                    } else {
                        setEmptyView(true);
                    }
                } else {
                    setEmptyView(true);
                }

            }

            @Override
            public void onError(Response<MyGoldBean> response) {
                super.onError(response);
                hindDialog();
                setEmptyView(true);
            }
        });
    }

    public void setEmptyView(boolean visible) {
        mEmptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The initial load sends this value as it is, while loadMoreListData increments it before
     * sending.
     */
    private int page = 1;
    private int REQUEST_COUNT = 10;
    /**
     * Set after a page returns no records or a non-1 status; once it is true, scrolling only shows
     * the end footer.
     */
    private boolean isBottom = false;
    //footerView点击事件
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The retry runs only when Utils.isTimeEnabled returns true, so taps it rejects do
            // nothing.
            if (Utils.isTimeEnabled()) {
                RecyclerViewStateUtils.setFooterViewState(mContext, mRecordRv, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadMoreListData();
            }
        }
    };
    //滑动监听
    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecordRv);
            // Skipping while a load is in progress keeps two requests from both incrementing page.
            if (state == LoadingFooter.State.Loading || adapter.getList().size() == 0) {
                return;
            }
            // A short first page means there is nothing more to fetch. For example, 7 records
            // return silently with no end footer, while 10 or more records with isBottom false
            // request the next page.
            if (isBottom || adapter.getList().size() < 10) {
                if (adapter.getList().size() < 10) {
                    return;
                }
                // 显示加载到底的提示
                RecyclerViewStateUtils.setFooterViewState(mContext, mRecordRv, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
            } else {
                RecyclerViewStateUtils.setFooterViewState(mContext, mRecordRv, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadMoreListData();
            }

        }
    };

    private void loadMoreListData() {
        // Incremented before the request so the next page is sent; failures decrement it, so a
        // retry asks for the same page again. For example, page 2 fails, page goes back to 1, and
        // the retry sends 2 again.
        page++;
        PostRequest<MyGoldBean> basePostRequest = OkNetUtils.getBasePostRequest(mContext, "https://tasks.example/index.php/Creditinfo/getCredits");
        ((PostRequest<MyGoldBean>) basePostRequest.params("page", page)).execute(new NormalTypeCallback<MyGoldBean>(MyGoldBean.class) {
            @Override
            public void onSuccess(Response<MyGoldBean> response) {
                MyGoldBean data = response.body();
                if (data != null) {
                    if (data.getStatus() == 1) {
                        List<MyGoldBean.DataBean> beanList = data.getData();
                        if (beanList != null && beanList.size() > 0) {
                            adapter.addList(beanList);
                            // Returning the footer to Normal lets the scroll listener trigger the
                            // next load.
                            RecyclerViewStateUtils.setFooterViewState(mRecordRv, LoadingFooter.State.Normal);
                        } else {
                            RecyclerViewStateUtils.setFooterViewState(mContext, mRecordRv,
                                    REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                            isBottom = true;
                        }
                    } else {
                        RecyclerViewStateUtils.setFooterViewState(mContext, mRecordRv,
                                REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                        isBottom = true;
                    }
                } else {
                    // A null body is handled like a network error, with the page rolled back and a
                    // footer that retries on click.
                    page--;
                    RecyclerViewStateUtils.setFooterViewState(mContext, mRecordRv, REQUEST_COUNT,
                            LoadingFooter.State.NetWorkError, mFooterClick);
                }
            }

            @Override
            public void onError(Response<MyGoldBean> response) {
                super.onError(response);
                page--;
                RecyclerViewStateUtils.setFooterViewState(mContext, mRecordRv, REQUEST_COUNT,
                        LoadingFooter.State.NetWorkError, mFooterClick);
            }
        });
    }


    private NormalRecordAdapter adapter;

    public class NormalRecordAdapter extends RecyclerView.Adapter<NormalRecordAdapter.ViewHolder> {
        private List<MyGoldBean.DataBean> list = new ArrayList<>();

        public void setList(List<MyGoldBean.DataBean> list) {
            // Stores the given list itself, and addList later appends into that same list.
            this.list = list;
            notifyDataSetChanged();
        }

        private void addList(List<MyGoldBean.DataBean> list) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        private List<MyGoldBean.DataBean> getList() {
            return list;
        }

        @Override
        public NormalRecordAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_reward_record_view, parent, false);
            return new NormalRecordAdapter.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(NormalRecordAdapter.ViewHolder holder, int position) {
            MyGoldBean.DataBean bean = list.get(position);
            holder.itemTitleTv.setText(bean.getCtype());
            // The amount always gets a "+" prefix and a 金币 suffix, whatever unit was passed in.
            holder.itemGoldTv.setText(String.format("+%s金币", bean.getAmount()));
            holder.itemDateTv.setText(bean.getAddtime());
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView itemTitleTv;
            private TextView itemDateTv;
            private TextView itemGoldTv;

            public ViewHolder(View itemView) {
                super(itemView);
                itemTitleTv = (TextView) itemView.findViewById(R.id.item_title_tv);
                itemDateTv = (TextView) itemView.findViewById(R.id.item_date_tv);
                itemGoldTv = (TextView) itemView.findViewById(R.id.item_gold_tv);
            }
        }
    }
}
