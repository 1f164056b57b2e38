package com.zzhoujay.richtext;

import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Small replacement of the RichText library for this project: from(html) ... into(textView) puts
 * the HTML, parsed with android.text.Html, into the TextView. Images show as Html's placeholders;
 * with an imageClick listener each is tappable and reports all image sources and its index.
 */
public class RichText {

    private TextView textView;

    private RichText(TextView textView) {
        this.textView = textView;
    }

    public static Config from(String source) {
        return new Config(source);
    }

    /** Empties the TextView this text was put into and lets go of it. */
    public void clear() {
        if (textView != null) {
            textView.setText(null);
            textView = null;
        }
    }

    public static class Config {
        private final String source;
        private boolean autoFix = true;
        private OnImageClickListener imageClickListener;

        Config(String source) {
            this.source = source == null ? "" : source;
        }

        /** Kept for the callers; the placeholders have one size. */
        public Config autoFix(boolean autoFix) {
            this.autoFix = autoFix;
            return this;
        }

        public Config imageClick(OnImageClickListener listener) {
            this.imageClickListener = listener;
            return this;
        }

        @SuppressWarnings("deprecation")
        public RichText into(TextView textView) {
            Spanned spanned = Build.VERSION.SDK_INT >= 24
                    ? Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(source);
            SpannableStringBuilder text = new SpannableStringBuilder(spanned);
            ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
            if (imageClickListener != null && images.length > 0) {
                final List<String> urls = new ArrayList<>();
                for (ImageSpan image : images) urls.add(image.getSource());
                for (int i = 0; i < images.length; i++) {
                    final int position = i;
                    final OnImageClickListener listener = imageClickListener;
                    text.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            listener.imageClicked(urls, position);
                        }
                    }, text.getSpanStart(images[i]), text.getSpanEnd(images[i]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
            textView.setText(text);
            return new RichText(textView);
        }
    }
}
