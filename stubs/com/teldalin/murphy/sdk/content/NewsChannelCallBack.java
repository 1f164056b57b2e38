// Small replacement of murphy's news channel callback (the content-screen module, absent from this
// tree) for this project: the channels a load answers.
package com.teldalin.murphy.sdk.content;

import com.teldalin.murphy.http.model.news.ChannelInfo;

import java.util.List;

public interface NewsChannelCallBack {

    void onUpdateChannel(List<ChannelInfo> channelList);
}
