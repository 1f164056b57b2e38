/*
 * Shows a paged national ranking. The presenter is asked for pages of ten entries; the first three
 * entries of page one fill a podium header and the rest go into the list adapter. Pull-to-refresh
 * resets pageIndex to 1 and load-more increments it. The result callback reads pageIndex to choose
 * between replacing and appending rows, and the error callback rolls back a failed load-more.
 * pageIndex is therefore the state the callbacks depend on, and it must be set before each
 * request.
 */
package com.lanvetia.jupaoapp.ui.we;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.adapter.HomeFragmentAdapter;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.entity.RankingListBean;
import com.lanvetia.jupaoapp.entity.ReceiveDiamondBean;
import com.lanvetia.jupaoapp.entity.UserInfoBean;
import com.lanvetia.jupaoapp.ui.main.presenter.HomePresenter;
import com.lanvetia.jupaoapp.ui.main.view.HomeView;
import com.lanvetia.jupaoapp.utils.ImageUtil;
import com.lanvetia.jupaoapp.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class NationalRankingActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, HomeView.View {
    @BindView(R.id.txt_default_title)
    TextView txtDefaultTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private HomeFragmentAdapter homeFragmentAdapter;
    /**
     * Page most recently requested; the value 1 makes the result callback rebuild both the podium
     * and the list.
     */
    private int pageIndex = 1;
    private HomePresenter presenter;
    private CircleImageView imageTop1, imageTop2, imageTop3;
    private TextView tvName1, tvName2, tvName3;
    private TextView tvDiamond1, tvDiamond2, tvDiamond3;
    private LinearLayout llDiamond1, llDiamond2, llDiamond3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_national_ranking;
    }

    @Override
    protected void initView() {
        txtDefaultTitle.setText("全国排行榜");
        presenter = new HomePresenter(this);


        swipeLayout.setColorSchemeColors(Color.rgb(27, 181, 93));
        swipeLayout.setOnRefreshListener(this);

        // Passing the parent with attachToRoot false gives the header correct layout params
        // without adding it to the parent; the adapter adds it as a header further down.
        View headerView = getLayoutInflater().inflate(R.layout.layout_national_rank, (ViewGroup) mRecyclerView.getParent(), false);
        imageTop1 = headerView.findViewById(R.id.image_top1);
        tvName1 = headerView.findViewById(R.id.tv_name1);
        tvDiamond1 = headerView.findViewById(R.id.tv_diamond1);
        llDiamond1 = headerView.findViewById(R.id.ll_diamond1);

        imageTop2 = headerView.findViewById(R.id.image_top2);
        tvName2 = headerView.findViewById(R.id.tv_name2);
        tvDiamond2 = headerView.findViewById(R.id.tv_diamond2);
        llDiamond2 = headerView.findViewById(R.id.ll_diamond2);

        imageTop3 = headerView.findViewById(R.id.image_top3);
        tvName3 = headerView.findViewById(R.id.tv_name3);
        tvDiamond3 = headerView.findViewById(R.id.tv_diamond3);
        llDiamond3 = headerView.findViewById(R.id.ll_diamond3);

        List<RankingListBean> data = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        homeFragmentAdapter = new HomeFragmentAdapter(R.layout.item_ranking_list, data, widthPixels);
        // Load-more is driven by scrolling mRecyclerView and calls onLoadMoreRequested.
        homeFragmentAdapter.setOnLoadMoreListener(this, mRecyclerView);
        homeFragmentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerView.setAdapter(homeFragmentAdapter);
        homeFragmentAdapter.addHeaderView(headerView);

        // pageIndex already starts at 1, so this first result takes the page-one path.
        getOnRankingList(1);
    }

    private void getOnRankingList(int page) {
        HttpParams params = new HttpParams();
        params.put("page", page);
        // Ten entries per page; the end-of-data check in getRankingList compares against 5, not
        // 10.
        params.put("num", 10);
        presenter.getRankingList(params);
    }

    @OnClick(R.id.img_default_return)
    public void onClick() {
        finish();
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        getOnRankingList(1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request so the result callback sees a value above 1 and appends.
        pageIndex++;
        getOnRankingList(pageIndex);
    }

    @Override
    public void onErrorData(String msg) {
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        // A failed load-more steps pageIndex back so the next load-more retries the same page; a
        // failed first page only stops the spinner and shows the message.
        if (pageIndex > 1) {
            pageIndex--;
            homeFragmentAdapter.loadMoreFail();
        }
        ToastUtils.showShort(msg);
    }

    @Override
    public void getRankingList(List<RankingListBean> myList) {
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        if (pageIndex == 1) {
            // Fills podium slots from the head of the list, e.g. two entries fill slots 1 and 2
            // and hide slot 3.
            switch (myList.size()) {
                // With no entries, all three slots are hidden.
                case 0:
                    llDiamond1.setVisibility(View.INVISIBLE);
                    llDiamond2.setVisibility(View.INVISIBLE);
                    llDiamond3.setVisibility(View.INVISIBLE);
                    break;
                // Slots 2 and 3 are not touched here; the second switch below hides them.
                case 1:
                    ImageUtil.loadHeader(imageTop1, myList.get(0).getHead_pic());
                    tvName1.setText(myList.get(0).getNickname());
                    tvDiamond1.setText(myList.get(0).getDiamond());
                    llDiamond1.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    ImageUtil.loadHeader(imageTop1, myList.get(0).getHead_pic());
                    tvName1.setText(myList.get(0).getNickname());
                    tvDiamond1.setText(myList.get(0).getDiamond());
                    llDiamond1.setVisibility(View.VISIBLE);

                    ImageUtil.loadHeader(imageTop2, myList.get(1).getHead_pic());
                    tvName2.setText(myList.get(1).getNickname());
                    tvDiamond2.setText(myList.get(1).getDiamond());
                    llDiamond2.setVisibility(View.VISIBLE);

                    llDiamond3.setVisibility(View.INVISIBLE);
                    break;
                default:
                    ImageUtil.loadHeader(imageTop1, myList.get(0).getHead_pic());
                    tvName1.setText(myList.get(0).getNickname());
                    tvDiamond1.setText(myList.get(0).getDiamond());
                    llDiamond1.setVisibility(View.VISIBLE);

                    ImageUtil.loadHeader(imageTop2, myList.get(1).getHead_pic());
                    tvName2.setText(myList.get(1).getNickname());
                    tvDiamond2.setText(myList.get(1).getDiamond());
                    llDiamond2.setVisibility(View.VISIBLE);

                    ImageUtil.loadHeader(imageTop3, myList.get(2).getHead_pic());
                    tvName3.setText(myList.get(2).getNickname());
                    tvDiamond3.setText(myList.get(2).getDiamond());
                    llDiamond3.setVisibility(View.VISIBLE);

                    break;
            }

            // Removes the entries already shown on the podium so the list does not repeat them,
            // e.g. 10 entries leave 7 rows and 1 entry leaves none; this needs myList to be
            // modifiable.
            if (myList.size() != 0) {
                switch (myList.size()) {
                    case 1:
                        llDiamond2.setVisibility(View.INVISIBLE);
                        llDiamond3.setVisibility(View.INVISIBLE);
                        myList.remove(0);
                        break;
                    case 2:
                        // Each remove(0) shifts the list, so removing index 0 twice drops the
                        // first two entries.
                        myList.remove(0);
                        myList.remove(0);
                        break;
                    default:
                        myList.remove(0);
                        myList.remove(0);
                        myList.remove(0);
                        break;
                }
            }
            // replaceData discards rows from any earlier pages.
            homeFragmentAdapter.replaceData(myList);
        } else {
            homeFragmentAdapter.addData(myList);
        }

        // On page one this counts the rows left after podium removal: a full page of 10 leaves 7,
        // so more can load, while 7 entries leave 4 and end loading. On later pages it counts the
        // whole returned page.
        if (myList.isEmpty() || myList.size() < 5) {
            homeFragmentAdapter.loadMoreEnd(false);
        } else {
            homeFragmentAdapter.loadMoreComplete();
        }
    }


    /**
     * The remaining HomeView callbacks are part of the interface but are not used on this screen.
     */
    @Override
    public void getUserInfo(UserInfoBean data) {

    }

    @Override
    public void receiveDiamond(ReceiveDiamondBean bean) {

    }

    @Override
    public void syncSteps(int steps, String diamond, boolean isError) {

    }

}
