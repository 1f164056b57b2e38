/*
 * Shows a task screen with three tabs: tab 0 lists every task through taskAdapter, and tabs 1 and
 * 2 page through the user's own tasks of type "1" and "2" through the shared missionCenterAdapter.
 * Tab taps, pull-to-refresh and load-more all end in getData, which picks the TaskPresenter
 * request from mSelectTab. TaskPresenter answers through the TaskView callbacks getListTask,
 * getMyTaskList, receiveTask and onErrorData. Claiming a task goes through a pay-password popup
 * before the presenter is called. A separate OkGo request fills the in-progress count badge.
 */
package com.lanvetia.jupaoapp.ui.we;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.radius.RadiusTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.adapter.MissionCenterAdapter;
import com.lanvetia.jupaoapp.adapter.TaskAdapter;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.entity.MyTaskListBean;
import com.lanvetia.jupaoapp.entity.Task;
import com.lanvetia.jupaoapp.entity.UserInfoBean;
import com.lanvetia.jupaoapp.http.JsonCallback;
import com.lanvetia.jupaoapp.http.LjbResponse;
import com.lanvetia.jupaoapp.ui.main.presenter.MePresenter;
import com.lanvetia.jupaoapp.ui.main.view.MeView;
import com.lanvetia.jupaoapp.ui.mall.CategoryActivity;
import com.lanvetia.jupaoapp.ui.set.ChangePasswordActivity;
import com.lanvetia.jupaoapp.ui.we.presenter.TaskPresenter;
import com.lanvetia.jupaoapp.ui.we.view.TaskView;
import com.lanvetia.jupaoapp.utils.SharePreUtil;
import com.lanvetia.jupaoapp.utils.ToastUtils;
import com.lanvetia.jupaoapp.view.PayPasswordPop;

import java.util.ArrayList;
import java.util.List;

public class TaskActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, TaskView.View, MeView.View {
    @BindView(R.id.txt_default_title)
    TextView txtDefaultTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.tv_ing_count)
    RadiusTextView tvIngCount;
    private ImageView ivTabAll;
    private ImageView ivTabIng;
    private ImageView ivTabEnd;
    private TaskAdapter taskAdapter;
    private MissionCenterAdapter missionCenterAdapter;
    /**
     * Page of the last tab 1 or 2 request, shared by both tabs; onRefresh resets it to 1,
     * onLoadMoreRequested raises it and onErrorData lowers it again when a later page fails.
     */
    private int pageIndex = 1;
    /**
     * Starts at -1 so the first selectTab(0) passes its same-tab guard; until then getData matches
     * no case and sends nothing.
     */
    private int mSelectTab = -1;
    private LinearLayout errorView;
    private LinearLayout noDataView;
    private LinearLayout loadView;
    private TaskPresenter presenter;
    private MePresenter mePresenter;

    @Override
    protected void initView() {
        txtDefaultTitle.setText("任务");
        presenter = new TaskPresenter(this);
        mePresenter = new MePresenter(this);
        initData();
    }

    private void initData() {
        ivTabAll = (ImageView) findViewById(R.id.iv_tab_all);
        ivTabIng = (ImageView) findViewById(R.id.iv_tab_ing);
        ivTabEnd = (ImageView) findViewById(R.id.iv_tab_end);
        swipeLayout.setColorSchemeColors(Color.rgb(0x1B, 0xb5, 0x5d));
        swipeLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The all-tasks adapter gets no load-more listener, so tab 0 always shows one full list.
        taskAdapter = new TaskAdapter(R.layout.item_task_list, new ArrayList<>(), widthPixels);
        taskAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        taskAdapter.setOnItemClickListener(this);
        missionCenterAdapter = new MissionCenterAdapter(R.layout.item_mission_center_list, new ArrayList<>(), widthPixels);
        // Load-more is attached only here, so paging happens only on tabs 1 and 2.
        missionCenterAdapter.setOnLoadMoreListener(this,mRecyclerView);
        missionCenterAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        errorView = getErrorView(mRecyclerView);
        // Tapping the error or empty view asks for the current tab's data again.
        errorView.setOnClickListener(v -> getData(0));
        noDataView = getEmptyView(mRecyclerView);
        noDataView.setOnClickListener(v -> getData(0));
        loadView = getLoadView(mRecyclerView);

        errorView.setBackgroundColor(Color.TRANSPARENT);
        noDataView.setBackgroundColor(Color.TRANSPARENT);
        loadView.setBackgroundColor(Color.TRANSPARENT);
        mRecyclerView.setAdapter(taskAdapter);
        getData(0);
        // The adapter's per-task action routes to onTask.
        taskAdapter.setiTask(task -> onTask(task));
        getIngTaskCount();
        // Because mSelectTab is still -1, this passes the guard, sets the all-tasks adapter and
        // makes the first list fetch through onRefresh.
        selectTab(0);
        ivTabAll.setOnClickListener(v -> selectTab(0));
        ivTabIng.setOnClickListener(v -> selectTab(1));
        ivTabEnd.setOnClickListener(v -> selectTab(2));
    }

    private void selectTab(int index) {
        // Tapping the tab already shown is ignored, so it triggers no refetch.
        if (index != mSelectTab) {
            mSelectTab = index;
            switch (index) {
                case 0:
                    ivTabAll.setSelected(true);
                    ivTabIng.setSelected(false);
                    ivTabEnd.setSelected(false);
                    mRecyclerView.setAdapter(taskAdapter);
                    onRefresh();
                    break;
                case 1:
                    ivTabAll.setSelected(false);
                    ivTabIng.setSelected(true);
                    ivTabEnd.setSelected(false);
                    // Tabs 1 and 2 share this adapter; onRefresh sets pageIndex to 1, so
                    // getMyTaskList replaces the other tab's rows instead of appending to them.
                    mRecyclerView.setAdapter(missionCenterAdapter);
                    onRefresh();
                    break;
                case 2:
                    ivTabAll.setSelected(false);
                    ivTabIng.setSelected(false);
                    ivTabEnd.setSelected(true);
                    mRecyclerView.setAdapter(missionCenterAdapter);
                    onRefresh();
                    break;
            }
        }
    }

    private void onTask(Task task) {
        // Task id 2 skips the password flow and opens the category screen with fixed arguments.
        if(task.getTask_id()==2){
            startActivity(CategoryActivity.actionToActivity(mContext, "598", "611", "升级礼包"));
            return;
        }
        // An unset "is_paypwd" counts as "0", so a user with no stored flag is sent to set a trade
        // password first.
        if ("0".equals(SharePreUtil.getStringData(mContext, "is_paypwd", "0"))) {
            startActivity(ChangePasswordActivity.class, null);
            ToastUtils.showShort("请先设置交易密码");
            return;
        }
        PayPasswordPop pop = new PayPasswordPop(this);
        pop.showAtLocation(swipeLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Runs once the user has entered a password; the presenter's result arrives in receiveTask
        // or onErrorData, and both dismiss the progress dialog shown here.
        pop.setiListener(password -> {
            showProgressDialog("兑换中...");
            HttpParams params = new HttpParams();
            params.put("password", password);
            params.put("task_id", task.getTask_id());
            presenter.receiveTask(params);
        });
    }

    /**
     * The page argument is used only by tabs 1 and 2, 10 rows per page, matching the size check in
     * getMyTaskList; tab 0 ignores it and any other mSelectTab sends nothing.
     */
    public void getData(int pageIndex) {
        switch (mSelectTab) {
            case 0:
                presenter.getListTask();
                break;
            case 1:
                HttpParams params1 = new HttpParams();
                params1.put("type", "1");
                params1.put("page", pageIndex);
                params1.put("num", 10);
                presenter.getMyTaskList(params1);
                break;
            case 2:
                HttpParams params = new HttpParams();
                params.put("type", "2");
                params.put("page", pageIndex);
                params.put("num", 10);
                presenter.getMyTaskList(params);
                break;

        }

    }

    /**
     * 获取进行中的任务个数
     */
    private void getIngTaskCount() {
        HttpParams params = new HttpParams();
        params.put("type", "1");
        params.put("page", pageIndex);
        params.put("num", 50);
        // Runs apart from the tabs; the badge shows the size of the list returned by this single
        // request (page from the pageIndex field, 50 per page), not a total across pages.
        OkGo.<LjbResponse<List<MyTaskListBean>>>get("https://api.tasks.example/api/Task/getMyTaskList")
                .params(params)
                .execute(new JsonCallback<LjbResponse<List<MyTaskListBean>>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<List<MyTaskListBean>>> response) {
                        if (response.body().getData().size() > 0) {
                            tvIngCount.setText("" + response.body().getData().size());
                            tvIngCount.setVisibility(View.VISIBLE);
                        } else {
                            // INVISIBLE keeps the badge's space in the layout.
                            tvIngCount.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onError(Response<LjbResponse<List<MyTaskListBean>>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task;
    }

    @OnClick(R.id.img_default_return)
    public void onClick() {
        finish();
    }

    @Override
    public void onRefresh() {
        // Reset before the request so getMyTaskList sees page 1 and replaces rather than appends.
        pageIndex = 1;
        getData(1);
    }

    @Override
    public void onErrorData(String msg) {
        dissmissProgressDialog();
        if (swipeLayout != null)
            swipeLayout.setRefreshing(false);
        // Only a failed load-more page is rolled back: if page 3 fails, pageIndex returns to 2 and
        // the next load-more asks for page 3 again.
        if (pageIndex > 1 && missionCenterAdapter.isLoading()) {
            pageIndex--;
            missionCenterAdapter.loadMoreFail();
        }
        ToastUtils.showShort(msg);
    }

    @Override
    public void getListTask(List<Task> time) {
        if (swipeLayout != null)
            swipeLayout.setRefreshing(false);
        taskAdapter.replaceData(time);


    }

    @Override
    public void receiveTask() {
        // Refreshes user info after a claim; the answer arrives in getUserInfo, which does nothing
        // here.
        mePresenter.getUserInfo();
        dissmissProgressDialog();
        // Reloads the list of the current tab.
        getData(0);
        startActivity(MissionCenterActivity.class, null);
    }

    @Override
    public void getMyTaskList(List<MyTaskListBean> time) {
        if (swipeLayout != null)
            swipeLayout.setRefreshing(false);
        if (pageIndex == 1) {
            missionCenterAdapter.replaceData(time);
        } else {
            missionCenterAdapter.addData(time);
        }
        // A short page ends paging: 7 rows stop further requests and hide the load-more footer,
        // while exactly 10 rows leave paging open for the next page.
        if (time.isEmpty() || (time.size() < 10)) {
            missionCenterAdapter.loadMoreEnd(true);
        } else {
            missionCenterAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request; onErrorData lowers it again if this page fails.
        pageIndex++;
        getData(pageIndex);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void getUserInfo(UserInfoBean response) {

    }
}
