// Small replacement of murphy's news channel (the content-screen module, absent from this tree) for
// this project: it holds what it is given.
package com.teldalin.murphy.http.model.news;

public class ChannelInfo {

    public String name;
}
