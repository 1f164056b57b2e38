/*
 * Shows an auction's rules, received as HTML, in one text view rendered through RichText;
 * updateRule is the only input, and the RichText instance is cleared when the fragment is
 * destroyed.
 */
package com.lanvetia.jupaoapp.ui.auction.fragment;

import android.text.Html;
import android.widget.TextView;

import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.BaseFragment;
import com.zzhoujay.richtext.RichText;

public class AuctionRuleFragment extends BaseFragment {

    private TextView mTvRule;
    private RichText richText;
    private String rule;

    public static AuctionRuleFragment getInstance() {
        AuctionRuleFragment fragment = new AuctionRuleFragment();
        return fragment;
    }

    @Override
    protected void initView() {
        mTvRule = (TextView) mView.findViewById(R.id.tv_rule);
        if (rule != null) {
            updateRule(rule);
        }
    }

    /** The detail's answer may come before the pager has created this page: it shows then. */
    public void updateRule(String rule) {
        this.rule = rule;
        if (mTvRule == null) {
            return;
        }
        // The HTML is first reduced to plain text by Html.fromHtml and string concatenation, and
        // that text is handed to RichText.
        richText = RichText.from("" + Html.fromHtml(rule))
                .autoFix(true)
                .into(mTvRule);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the RichText instance made by the last updateRule; it stays null if no rule was
        // ever rendered.
        if (richText != null) {
            richText.clear();
            richText = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auction_rule;
    }
}
