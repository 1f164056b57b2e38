// Stand-in for the Leto game SDK's bundled web assets: this app bundles none.
package com.vallavan.lib.leto.utils;

import com.pelnefen.game.base.bean.WebLoadAssert;

import java.util.ArrayList;
import java.util.List;

public class WebLoadAssertUtil {

    /** No game assets are bundled with this app: none to serve locally. */
    public static List<WebLoadAssert> getWebLoadAsserts() {
        return new ArrayList<>();
    }
}
