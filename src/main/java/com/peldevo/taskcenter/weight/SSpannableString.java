/*
 * Appends text to one SpannableStringBuilder and remembers where the latest piece starts, so a
 * colour applied next covers only that piece.
 */
package com.peldevo.taskcenter.weight;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Builds a text piece by piece; setForegroundColor colours the piece appended last.
 */
public class SSpannableString {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int lastStart;

    public static SSpannableString getBuilder(CharSequence text, Context context) {
        SSpannableString s = new SSpannableString();
        s.append(text);
        return s;
    }

    public SSpannableString append(CharSequence text) {
        lastStart = builder.length();
        builder.append(text);
        return this;
    }

    public SSpannableString setForegroundColor(int color) {
        // For example, getBuilder("得") then append("100") sets lastStart to 1, so the span covers
        // indices 1 to 4 and leaves the first piece uncoloured.
        builder.setSpan(new ForegroundColorSpan(color), lastStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder create() {
        // Returns the builder itself, so later appends also change text already handed out.
        return builder;
    }
}
