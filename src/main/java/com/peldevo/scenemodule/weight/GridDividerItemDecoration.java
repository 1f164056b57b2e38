package com.peldevo.scenemodule.weight;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Space around the cells of a grid: space in pixels on the sides given by the flags
 * (1 left, 2 top, 4 right, 8 bottom).
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int sides;

    public GridDividerItemDecoration(int space, int sides) {
        this.space = space;
        this.sides = sides;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set((sides & 1) != 0 ? space : 0, (sides & 2) != 0 ? space : 0,
                (sides & 4) != 0 ? space : 0, (sides & 8) != 0 ? space : 0);
    }
}
