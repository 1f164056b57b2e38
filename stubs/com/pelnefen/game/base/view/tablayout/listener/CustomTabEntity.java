// Small replacement of the Leto game SDK's tab entry for this project: the title of a tab.
package com.pelnefen.game.base.view.tablayout.listener;

public interface CustomTabEntity {

    String getTabTitle();
}
