// Small replacement of the Leto game SDK's video end card for this project: it holds what it is
// given.
package com.pelnefen.game.base.ad.bean.mgc;

import java.io.Serializable;
public class VideoExt implements Serializable {

    public String preimgurl;
    public String endhtml;
    public String endimgurl;
    public String endiconurl;
    public String endtitle;
    public String enddesc;
    public String endbuttonurl;
    public String endbutton;
    public long endcomments;
    public int endrating;
}
