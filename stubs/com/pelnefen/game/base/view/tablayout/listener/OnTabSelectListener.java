// Small replacement of the Leto game SDK's tab listener for this project: a tapped tab.
package com.pelnefen.game.base.view.tablayout.listener;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
