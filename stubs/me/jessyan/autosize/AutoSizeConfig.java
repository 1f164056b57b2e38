package me.jessyan.autosize;

import me.jessyan.autosize.unit.UnitsManager;

/**
 * Small replacement of the AndroidAutoSize library for this project: the global settings holder.
 * The screens are not rescaled; the settings are kept for whoever reads them.
 */
public class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private final UnitsManager unitsManager = new UnitsManager();

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public UnitsManager getUnitsManager() {
        return unitsManager;
    }
}
