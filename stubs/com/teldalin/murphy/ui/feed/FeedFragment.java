// Stand-in for murphy's news feed page (the content-screen module; its news and weather servers are
// not available here): it shows that the channel has no content here.
package com.teldalin.murphy.ui.feed;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.teldalin.murphy.http.model.news.ChannelInfo;

public class FeedFragment extends Fragment {

    private ChannelInfo channel;

    public static FeedFragment newInstance(int type, ChannelInfo channel) {
        FeedFragment fragment = new FeedFragment();
        fragment.channel = channel;
        return fragment;
    }

    /** The list starts at its top. */
    public void skipPtrListFirstItem() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        text.setGravity(Gravity.CENTER);
        text.setText((channel == null ? "" : channel.name) + " 暂无内容");
        return text;
    }
}
