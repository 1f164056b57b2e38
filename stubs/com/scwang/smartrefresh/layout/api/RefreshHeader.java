/*
 * Small replacement of SmartRefreshLayout's RefreshHeader for this project: a view that can be
 * set as the layout's header.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();
}
