// Small replacement of the Leto game SDK's ad server app info for this project: it holds what it is
// given.
package com.pelnefen.game.base.ad.bean.yike;

import java.util.List;
public class AppInfo {

    public String name;
    public String size;
    public String pkgName;
    public String deeplink;
    public List<String> dsul;
    public List<String> dful;
    public List<String> sful;
    public List<String> dpul;
}
