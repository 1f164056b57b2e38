/*
 * Shows FAQ entries as collapsible rows numbered from 1. Each item's tag flag is its expanded
 * state. Tapping the title flips the flag and rebinds the row. An expanded row shows its content
 * and turns the arrow icon 180 degrees; a collapsed row hides the content and sets the icon to 0.
 */
package com.lanvetia.jupaoapp.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.entity.FaqListBean;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;

public class AnswersAdapter extends BaseQuickAdapter<FaqListBean, BaseViewHolder> {



    public AnswersAdapter() {
        super(R.layout.item_answers,new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FaqListBean item) {
        ImageView image_icon = baseViewHolder.getView(R.id.image_icon);
        LinearLayout ll_content = baseViewHolder.getView(R.id.ll_content);
        LinearLayout ll_title = baseViewHolder.getView(R.id.ll_title);
        TextView tv_content = baseViewHolder.getView(R.id.tv_content);


        int pos = baseViewHolder.getLayoutPosition();
        // The layout position starts at 0, so the first entry is labelled "1、".
        baseViewHolder.setText(R.id.tv_title, (pos + 1) + "、" + item.getTitle());
        ll_title.setOnClickListener(v -> {
            item.setTag(!item.isTag());
            notifyItemChanged(pos);
        });

        if (!item.isTag()) {
            ll_content.setVisibility(View.GONE);
            image_icon.setRotation(0);
        } else {
            ll_content.setVisibility(View.VISIBLE);
            image_icon.setRotation(180);
            // The content is rendered only when the row is expanded.
            initImage(item.getContent(), tv_content);
        }
    }

    /**
     * The content is first parsed from HTML to plain text, and that text is then given to RichText
     * with autoFix for display.
     */
    private void initImage(String content_img, TextView textView) {
        String tagsHtmlli = content_img;
        String s = "" + Html.fromHtml(tagsHtmlli);
        RichText.from(s).autoFix(true).into(textView);
    }
}
