/*
 * Shows the common-questions screen: it sets the title, places an AnswersFragment in fl_content
 * and makes the back arrow behave like the system back key.
 */
package com.lanvetia.jupaoapp.ui.we;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.ui.we.fragment.AnswersFragment;

public class CommonQuestionActivity extends BaseActivity {

    private ImageView mImgDefaultReturn;
    private TextView mTxtDefaultTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_question;
    }

    @Override
    protected void initView() {
        mImgDefaultReturn = (ImageView) findViewById(R.id.img_default_return);
        mTxtDefaultTitle = (TextView) findViewById(R.id.txt_default_title);
        mTxtDefaultTitle.setText("常见问题");

        // replace removes any fragment already in fl_content before the one from
        // AnswersFragment.getInstance() is added.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, AnswersFragment.getInstance())
                .commit();
        initEvent();
    }

    private void initEvent() {
        // Delegating to onBackPressed gives the arrow exactly the same behaviour as the system
        // back key.
        mImgDefaultReturn.setOnClickListener(view -> onBackPressed());
    }
}
