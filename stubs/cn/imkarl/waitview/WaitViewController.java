/*
 * Small replacement of WaitView's WaitViewController for this project: renderChilds covers
 * every leaf view (text, image, ...) under the given view with a grey placeholder block drawn
 * in the view's overlay, while its data loads; removeChilds takes the blocks away.
 */
package cn.imkarl.waitview;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

public class WaitViewController {

    /** The placeholder over each view (a view tag would need an application resource id as key). */
    private static final Map<View, Placeholder> PLACEHOLDERS = new WeakHashMap<>();

    private static final int PLACEHOLDER_COLOR = 0xFFEEEEEE;

    private final View mView;

    private WaitViewController(View view) {
        this.mView = view;
    }

    public static WaitViewController from(View view) {
        return new WaitViewController(view);
    }

    public void renderChilds() {
        render(mView, true);
    }

    public void removeChilds() {
        render(mView, false);
    }

    private void render(View view, boolean show) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                render(group.getChildAt(i), show);
            }
            return;
        }
        Placeholder old = PLACEHOLDERS.get(view);
        if (old != null) {
            view.getOverlay().remove(old);
            view.removeOnLayoutChangeListener(old);
            PLACEHOLDERS.remove(view);
        }
        if (show) {
            Placeholder block = new Placeholder();
            block.setBounds(0, 0, view.getWidth(), view.getHeight());
            view.getOverlay().add(block);
            view.addOnLayoutChangeListener(block);
            PLACEHOLDERS.put(view, block);
        }
    }

    /** A grey block that follows the size of the view it covers. */
    private static class Placeholder extends GradientDrawable implements View.OnLayoutChangeListener {
        Placeholder() {
            setColor(PLACEHOLDER_COLOR);
        }

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            setBounds(0, 0, right - left, bottom - top);
        }
    }
}
