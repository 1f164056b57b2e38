package org.ox.base;

/**
 * One request to the SDK: its action type, its JSON data, a timeout and a free extra value.
 */
public class OxRequestParam {
    private String actionType;
    private String strData;
    private String extra;
    private int timeout;

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getStrData() {
        return strData;
    }

    public void setStrData(String strData) {
        this.strData = strData;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /** In milliseconds, or in seconds below 100; 0 takes the SDK's default. */
    public int getTimeout() {
        return timeout;
    }
}
