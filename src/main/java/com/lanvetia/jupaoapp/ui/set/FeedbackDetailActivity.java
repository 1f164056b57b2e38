/*
 * Shows one submitted feedback item together with its reply. initView requests the detail by the
 * msg_id from the launching Intent. getFeedBackDetail then fills the times, texts and up to three
 * photo thumbnails, showing tvPlatform and llPlatform only when the Intent's status is "1".
 * Tapping a thumbnail opens ShowPhotoPopWindow over the whole photo list at that index.
 */
package com.lanvetia.jupaoapp.ui.set;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.entity.FeedBackBean;
import com.lanvetia.jupaoapp.entity.FeedBackDetail;
import com.lanvetia.jupaoapp.ui.set.presenter.FeedbackPresenter;
import com.lanvetia.jupaoapp.ui.set.view.FeedbackView;
import com.lanvetia.jupaoapp.utils.ImageUtil;
import com.lanvetia.jupaoapp.utils.TimeUtils;
import com.lanvetia.jupaoapp.utils.ToastUtils;
import com.lanvetia.jupaoapp.view.ShowPhotoPopWindow;

import java.util.List;

/**
 * <pre>
 *
 *     desc   : 意见反馈详情
 *
 * </pre>
 */
public class FeedbackDetailActivity extends BaseActivity implements FeedbackView.View {

    @BindView(R.id.img_default_return)
    ImageView imgDefaultReturn;
    @BindView(R.id.txt_default_title)
    TextView txtDefaultTitle;
    @BindView(R.id.tv_time1)
    TextView tvTime1;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_platform)
    TextView tvPlatform;
    @BindView(R.id.ll_platform)
    LinearLayout llPlatform;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    @BindView(R.id.tv_content2)
    TextView tvContent2;
    @BindView(R.id.iv_first)
    ImageView ivFirst;
    @BindView(R.id.iv_second)
    ImageView ivSecond;
    @BindView(R.id.iv_three)
    ImageView ivThree;
    @BindView(R.id.ll_image)
    LinearLayout llImage;

    private FeedbackPresenter presenter;
    /**
     * Photo URLs from the last detail result; read by showPhoto.
     */
    private List<String> photo;
    /**
     * Status string from the launching Intent; only "1" makes tvPlatform and llPlatform visible.
     */
    private String status;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back_detail;
    }

    @Override
    protected void initView() {
        txtDefaultTitle.setText("我的反馈");
        initData();
    }

    /**
     * Requires Intent extras holding status and msg_id; Bundle.getInt yields 0 when msg_id is
     * absent.
     */
    private void initData() {
        presenter = new FeedbackPresenter(this);
        status = getIntent().getExtras().getString("status");
        HttpParams params = new HttpParams();
        params.put("msg_id", getIntent().getExtras().getInt("msg_id"));
        presenter.getFeedBackDetail(params);
    }

    /**
     * Thumbnail taps pass their slot index, which is the index into photo.
     */
    @OnClick({R.id.img_default_return, R.id.iv_first, R.id.iv_second, R.id.iv_three})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_default_return:
                finish();
                break;
            case R.id.iv_first:
                showPhoto(0);
                break;
            case R.id.iv_second:
                showPhoto(1);
                break;
            case R.id.iv_three:
                showPhoto(2);
                break;
        }
    }

    /**
     * photo is set only in getFeedBackDetail, which is also where the thumbnails become visible.
     */
    private void showPhoto(int position) {
        ShowPhotoPopWindow showPhotoPopWindow = new ShowPhotoPopWindow(mContext, photo, position);
        showPhotoPopWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onErrorDatas(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * Null data leaves the screen untouched; both timestamps are turned into strings before
     * TimeUtils formats them.
     */
    @Override
    public void getFeedBackDetail(FeedBackDetail data) {
        if (data == null) return;
        tvTime1.setText(TimeUtils.timeStamp2Date(data.getMsg_time().toString(), null));
        tvContent.setText(data.getContent());
        if ("1".equals(status)) {
            tvPlatform.setVisibility(View.VISIBLE);
            llPlatform.setVisibility(View.VISIBLE);
        } else {
            tvPlatform.setVisibility(View.GONE);
            llPlatform.setVisibility(View.GONE);
        }
        tvTime2.setText(TimeUtils.timeStamp2Date(data.getRemark_time().toString(), null));
        tvContent2.setText(data.getRemark());
        photo = data.getPhoto();
        // No photos hides the whole image row; otherwise the first three URLs are loaded into
        // their thumbnails, later URLs are not shown, and thumbnails past the list size keep their
        // layout visibility.
        if (photo == null || photo.isEmpty()) {
            llImage.setVisibility(View.GONE);
            return;
        }
        llImage.setVisibility(View.VISIBLE);
        for (int x = 0; x < photo.size(); x++) {
            if (x == 0) {
                ivFirst.setVisibility(View.VISIBLE);
                ImageUtil.load(ivFirst, photo.get(0));
            }
            if (x == 1) {
                ivSecond.setVisibility(View.VISIBLE);
                ImageUtil.load(ivSecond, photo.get(1));
            }
            if (x == 2) {
                ivThree.setVisibility(View.VISIBLE);
                ImageUtil.load(ivThree, photo.get(2));
            }
        }

    }

    /**
     * Left empty: this screen only reads feedback.
     */
    @Override
    public void addFeedBack() {

    }

    @Override
    public void getFeedBackList(List<FeedBackBean> datas) {

    }
}
