// Small replacement of the Leto game SDK's web asset entry for this project: a URL and the local
// file that serves it.
package com.pelnefen.game.base.bean;

public class WebLoadAssert {

    public String url;
    public String path;
}
