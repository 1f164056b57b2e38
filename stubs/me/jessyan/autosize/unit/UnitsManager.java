package me.jessyan.autosize.unit;

/**
 * Small replacement of the AndroidAutoSize library for this project: the design size and the
 * secondary unit the layouts are scaled against.
 */
public class UnitsManager {

    private float designWidth;
    private float designHeight;
    private Subunits supportSubunits = Subunits.NONE;

    public UnitsManager setDesignSize(float designWidth, float designHeight) {
        this.designWidth = designWidth;
        this.designHeight = designHeight;
        return this;
    }

    public UnitsManager setSupportSubunits(Subunits supportSubunits) {
        this.supportSubunits = supportSubunits == null ? Subunits.NONE : supportSubunits;
        return this;
    }

    public float getDesignWidth() {
        return designWidth;
    }

    public float getDesignHeight() {
        return designHeight;
    }

    public Subunits getSupportSubunits() {
        return supportSubunits;
    }
}
