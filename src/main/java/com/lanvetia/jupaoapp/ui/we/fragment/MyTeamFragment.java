/*
 * Shows a paged team list fetched through MyTeamPresenter. initView creates the presenter, then
 * builds the adapter and placeholder views before requesting page 1; the presenter answers through
 * referralsTeam on success or onErrorData on failure. The pageIndex field is shared by load-more,
 * event handling and both callbacks, which read it to decide between replacing and appending rows.
 * The type field picks the filter and sort order sent with each request, and an event can change
 * it later.
 */
package com.lanvetia.jupaoapp.ui.we.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.adapter.MyTeamAdapter;
import com.lanvetia.jupaoapp.app.EventFragment;
import com.lanvetia.jupaoapp.bus.MessageEvent;
import com.lanvetia.jupaoapp.entity.PowerTeamBean;
import com.lanvetia.jupaoapp.entity.TeamBean;
import com.lanvetia.jupaoapp.ui.we.presenter.MyTeamPresenter;
import com.lanvetia.jupaoapp.ui.we.view.MyTeamView;
import com.lanvetia.jupaoapp.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的团队数据管理
 */
public class MyTeamFragment extends EventFragment implements BaseQuickAdapter.RequestLoadMoreListener, MyTeamView.View {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll)
    LinearLayout ll;
    private MyTeamPresenter presenter;
    private MyTeamAdapter myTeamAdapter;
    private int pageIndex = 1;
    private LinearLayout loadView, errorView, emptyView;
    private int type = 0;

    public static MyTeamFragment getInstance(int type) {
        MyTeamFragment fragment = new MyTeamFragment();
        fragment.type = type;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_team;
    }

    @Override
    protected void initView() {
        presenter = new MyTeamPresenter(this);
        initData();
    }

    private void initData() {
        // Placeholder views use ll only for layout parameters and are not attached; the adapter
        // shows one of them at a time as its empty view.
        loadView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.loading_view_mall, ll, false);
        emptyView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.empty_view_mall, ll, false);
        errorView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.error_view_mall, ll, false);

        List<TeamBean> list = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        myTeamAdapter = new MyTeamAdapter(R.layout.item_my_team, list);
        myTeamAdapter.setOnLoadMoreListener(this, mRecyclerView);
        myTeamAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        errorView.setOnClickListener(v -> getData(1));
        emptyView.setOnClickListener(v -> getData(1));
        mRecyclerView.setAdapter(myTeamAdapter);
        getData(1);
    }

    /**
     * The argument, not the pageIndex field, picks the page to request; callers that page forward
     * must update the field themselves, as onLoadMoreRequested does.
     */
    public void getData(int pageIndex) {
        myTeamAdapter.setEmptyView(loadView);
        HttpParams params = new HttpParams();
        // Types above 7 send only is_auth 1; lower types send is_auth 0 and field type/2+1, so
        // type 5 sends field 3, and even types send desc 2, odd ones desc 1.
        if (type > 7) {
            params.put("is_auth", 1);
        } else {
            params.put("is_auth", 0);
            params.put("field", (type / 2) + 1);
        }
        params.put("page", pageIndex);
        params.put("num", 10);
        params.put("desc", type % 2 == 0 ? 2 : 1);
        presenter.referralsTeam(params);
    }

    @Override
    public void onLoadMoreRequested() {
        pageIndex++;
        getData(pageIndex);
    }

    @Override
    public void initEvent(MessageEvent event) {
        if (event.getEventCode() == 1006) {
            pageIndex = 1;
            getData(1);
        } else if (event.getEventCode() == 100017) {
            // The event data must be an Integer, or the cast throws.
            type = (Integer) event.getData();
            pageIndex = 1;
            getData(1);
        }
    }

    @Override
    public void onErrorData(String error) {
        dismissProgressDialog();
        myTeamAdapter.setEmptyView(errorView);
        // A failed later page rolls the counter back, so after page 3 fails the field is 2 again
        // and the next load-more asks for page 3.
        if (pageIndex > 1) {
            pageIndex--;
            myTeamAdapter.loadMoreFail();
        }
        ToastUtils.showShort(error);
    }

    @Override
    public void referralsTeam(List<TeamBean> list) {
        myTeamAdapter.setEmptyView(emptyView);
        if (pageIndex == 1) {
            myTeamAdapter.replaceData(list);
        } else {
            myTeamAdapter.addData(list);
        }
        // Ten is the page size sent in getData; a shorter page, such as 7 rows, ends load-more,
        // while exactly 10 allows one more request.
        if (list.isEmpty() || list.size() < 10) {
            myTeamAdapter.loadMoreEnd(false);
        } else {
            myTeamAdapter.loadMoreComplete();
        }
    }

    @Override
    public void powerTeam(PowerTeamBean list) {

    }
}
