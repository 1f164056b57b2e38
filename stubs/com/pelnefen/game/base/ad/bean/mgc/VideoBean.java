// Small replacement of the Leto game SDK's video ad for this project: it holds what it is given.
package com.pelnefen.game.base.ad.bean.mgc;

import java.io.Serializable;
import java.util.List;
public class VideoBean implements Serializable {

    public int xmltype;
    public String vastxml;
    public String videourl;
    public String iconurl;
    public String title;
    public String desc;
    public int duration;
    public int width;
    public int height;
    public List<String> playPercentage;
    public List<String> loadedtrackers;
    public List<String> errortrackers;
    public String endhtml;
    public String endurl;
    public String endimg;
    public VideoExt ext;
}
