// Small replacement of the Leto game SDK's grid spacing for this project: even gaps between the
// cells of a grid, through the app's own GridSpaceItemDecoration (the outer edges stay bare, as the
// one caller asks).
package com.pelnefen.game.base.view.recycleview;

import com.lanvetia.jupaoapp.view.GridSpaceItemDecoration;

public class GridSpacingItemDecoration extends GridSpaceItemDecoration {

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        super(spanCount, spacing, spacing);
    }
}
