/*
 * Draws light grey dividers in a RecyclerView. getItemOffsets reserves a gap of size pixels after
 * each item, and also before the first or after the last when asked. onDraw paints a rectangle
 * into exactly that gap for each attached child. Both methods derive the same before and after
 * flags from the adapter position and the item count, so a change to one must be mirrored in the
 * other, or lines will cover content or leave empty gaps.
 */
package com.peldevo.taskcenter.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A thin grey line between the rows of a vertical list (orientation 1), or between the columns of
 * a horizontal one; optionally also before the first and after the last item.
 */
public class DividerItemDecorationRecord extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int size;
    /**
     * True only for orientation 1, RecyclerView's vertical value; any other value lays the
     * dividers out between columns.
     */
    private final boolean vertical;
    private final boolean first;
    private final boolean last;

    public DividerItemDecorationRecord(Context context, int orientation, boolean first, boolean last, boolean thick) {
        this.vertical = orientation == 1;
        this.first = first;
        this.last = last;
        // Density times 8 for a thick line, or times 1, truncated: density 2.75 gives 22 or 2
        // pixels, and a thin line at density 0.75 gives 0, which Math.max raises to 1.
        this.size = Math.max(1, (int) (context.getResources().getDisplayMetrics().density * (thick ? 8 : 1)));
        paint.setColor(0xFFE5E5E5);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        boolean isLast = position == state.getItemCount() - 1;
        int before = position == 0 && first ? size : 0;
        int after = !isLast || last ? size : 0;
        if (vertical) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            boolean drawBefore = position == 0 && first;
            // Every item but the last gets a line after it; the last one gets a line only when
            // last is set.
            boolean drawAfter = position != state.getItemCount() - 1 || last;
            if (vertical) {
                if (drawBefore) {
                    c.drawRect(child.getLeft(), child.getTop() - size, child.getRight(), child.getTop(), paint);
                }
                if (drawAfter) {
                    c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
                }
            } else {
                if (drawBefore) {
                    c.drawRect(child.getLeft() - size, child.getTop(), child.getLeft(), child.getBottom(), paint);
                }
                if (drawAfter) {
                    c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
                }
            }
        }
    }
}
