/*
 * Keeps the normal EditText input but drops its background and cursor and paints its own boxes in
 * onDraw. init reads the box count and caps input to it with a LengthFilter, so the text never has
 * more characters than there are boxes. onTextChanged tells the listener once typing brings the
 * text to that length. onDraw lays out equal square boxes, centres the row, highlights the box
 * where the next character goes, and fills the boxes before it with characters or dots.
 */
package com.lanvetia.jupaoapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Code / password field drawn as a row of boxes, one character a box. The number of boxes is the
 * layout's android:maxLength (6 if none). When the last box is filled the listener gets the
 * whole text. A password input type shows dots instead of the characters.
 */
public class PinEntryEditText extends AppCompatEditText {
    /**
     * The namespace under which the layout's android: attributes are looked up.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private int numChars = 6;
    private OnPinEnteredListener mOnPinEnteredListener;

    public interface OnPinEnteredListener {
        void onPinEntered(CharSequence str);
    }

    public PinEntryEditText(Context context) {
        super(context);
        init(null);
    }

    public PinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public PinEntryEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            // getAttributeIntValue falls back to 6 when the layout sets no maxLength.
            numChars = attrs.getAttributeIntValue(ANDROID_NS, "maxLength", 6);
        }
        // setFilters replaces the whole filter array, so this length cap is the only filter left.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(numChars)});
        setBackgroundResource(0);
        // The drawn boxes already show where input goes, so the caret is hidden and a long press
        // does nothing.
        setCursorVisible(false);
        setLongClickable(false);
        boxPaint.setStyle(Paint.Style.STROKE);
        // The box outline is 1 dp wide.
        boxPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnPinEnteredListener(OnPinEnteredListener l) {
        mOnPinEnteredListener = l;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The listener fires only when characters were added and the text is now full. For six
        // boxes, typing the sixth character fires it; deleting one, or replacing one with another
        // of the same length, does not.
        if (mOnPinEnteredListener != null && text.length() == numChars && lengthAfter > lengthBefore) {
            mOnPinEnteredListener.onPinEntered(getText());
        }
    }

    private boolean isPassword() {
        // Only the variation bits are compared, so both the number-password and the text-password
        // types count as passwords.
        int variation = getInputType() & InputType.TYPE_MASK_VARIATION;
        return variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_PASSWORD;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float gap = 8 * density;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // A box is as large as both the width and the height allow. With a width of 300 px, 6
        // boxes and a 24 px gap, the width allows (300 - 120) / 6 = 30; if the height less the
        // stroke is 50, the size is 30.
        float size = Math.min((width - gap * (numChars - 1)) / numChars,
                getHeight() - getPaddingTop() - getPaddingBottom() - boxPaint.getStrokeWidth());
        // Whatever width is left over is split evenly on both sides, which centres the row; in the
        // example 300 - 180 - 120 = 0, so the row starts right at the left padding.
        float left = getPaddingLeft() + (width - size * numChars - gap * (numChars - 1)) / 2;
        // The row is centred in the full height of the view, without regard to the top and bottom
        // padding.
        float top = (getHeight() - size) / 2;
        CharSequence text = getText() == null ? "" : getText();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextSize(getTextSize());
        for (int i = 0; i < numChars; i++) {
            box.set(left, top, left + size, top + size);
            // The highlighted box is the one at index text.length(), the next to be filled; when
            // every box is full, no index matches and none is highlighted.
            boxPaint.setColor(i == text.length() && hasFocus() ? Color.parseColor("#1BB55D") : Color.parseColor("#CCCCCC"));
            canvas.drawRoundRect(box, 4 * density, 4 * density, boxPaint);
            if (i < text.length()) {
                if (isPassword()) {
                    // The dot's radius is an eighth of the box, so its diameter is a quarter of
                    // the box.
                    canvas.drawCircle(box.centerX(), box.centerY(), size / 8, textPaint);
                } else {
                    // Ascent is negative, so subtracting half of ascent plus descent moves the
                    // baseline down just enough to centre the glyph vertically in the box.
                    float baseline = box.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
                    canvas.drawText(String.valueOf(text.charAt(i)), box.centerX(), baseline, textPaint);
                }
            }
            left += size + gap;
        }
    }
}
