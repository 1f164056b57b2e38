// Small replacement of the Leto game SDK's tab entry for this project: a tab title and icons; it
// holds what it is given.
package com.pelnefen.game.base.view.tablayout.entity;

import com.pelnefen.game.base.view.tablayout.listener.CustomTabEntity;

public class TabEntity implements CustomTabEntity {

    public String title;
    public int selectedIcon;
    public int unSelectedIcon;

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }
}
