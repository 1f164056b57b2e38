/*
 * Shows a rich-text page in a TextView. initView creates an AdPresenter and passes "1" to its
 * getSinglePage, and the presenter calls back getSinglePage with the page bean. Its doc_content is
 * parsed as HTML, turned into a string and rendered by RichText. The RichText handle is kept so
 * onDestroy can clear it.
 */
package com.lanvetia.jupaoapp.ui.we.fragment;

import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.BaseFragment;
import com.lanvetia.jupaoapp.entity.AdBean;
import com.lanvetia.jupaoapp.entity.SinglePageBean;
import com.lanvetia.jupaoapp.ui.mall.presenter.AdPresenter;
import com.lanvetia.jupaoapp.ui.mall.view.AdView;
import com.lanvetia.jupaoapp.utils.ToastUtils;
import com.zzhoujay.richtext.RichText;

import java.util.List;

public class AboutFragment extends BaseFragment implements AdView.View {

    @BindView(R.id.text_image)
    TextView textImage;
    private AdPresenter presenter;
    private RichText into;
    private String status="1";

    /**
     * A factory that sets status on a fresh instance before returning it.
     */
    public static AboutFragment getInstance(String status) {
        AboutFragment fragment = new AboutFragment();
        fragment.status = status;
        return fragment;
    }

    @Override
    protected void initView() {
        presenter=new AdPresenter(this);
        initData();
    }

    private void initData() {
        presenter.getSinglePage("1");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about;
    }

    @Override
    public void onErrorData(String message) {
        dismissProgressDialog();
        ToastUtils.showShort(message);
    }

    @Override
    public void getAdList(List<AdBean> sliderBeans,String type) {

    }

    /**
     * Only this callback renders anything; getAdList callbacks leave the view as it is.
     */
    @Override
    public void getSinglePage(SinglePageBean singlePageBean) {
        initImage(singlePageBean.getDoc_content());
    }

    private void initImage(String content) {
        // The Spanned from Html.fromHtml becomes a string through concatenation, and RichText then
        // renders that text into textImage with autoFix on.
        String info=Html.fromHtml(content)+"";
        into = RichText.from(info+"").autoFix(true).into(textImage);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the page never loaded; clearing releases RichText's
        // work on the view.
        if(into!=null) {
            into.clear();
            into = null;
        }
    }
}
