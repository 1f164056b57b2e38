package com.peldevo.taskcenter.weight.recyclerviewutils;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The footer of a paged list: loading, the end, or a network error that can be tapped to retry.
 */
public class LoadingFooter extends TextView {

    public enum State {
        Normal, TheEnd, Loading, NetWorkError
    }

    private State state = State.Normal;

    public LoadingFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
        setText(state == State.Loading ? "加载中..." : state == State.TheEnd ? "没有更多了"
                : state == State.NetWorkError ? "网络异常，点击重试" : "");
    }
}
