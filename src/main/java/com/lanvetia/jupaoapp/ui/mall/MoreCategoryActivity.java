/*
 * Hosts a ShopMallFragment under a header with a return icon and a fixed title, where the return
 * icon behaves like the back key.
 */
package com.lanvetia.jupaoapp.ui.mall;

import android.widget.ImageView;
import android.widget.TextView;

import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.ui.main.tab.ShopMallFragment;

public class MoreCategoryActivity extends BaseActivity {
    private ImageView ivReturn;
    private TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_category;
    }

    @Override
    protected void initView() {
        this.ivReturn = (ImageView) findViewById(R.id.img_default_return);
        this.tvTitle = (TextView) findViewById(R.id.txt_default_title);
        this.tvTitle.setText("更多分类");
        this.ivReturn.setOnClickListener(view -> onBackPressed());
        // replace, not add, so each initView call leaves a single new ShopMallFragment in
        // fl_content instead of stacking fragments.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new ShopMallFragment()).commit();
    }
}
