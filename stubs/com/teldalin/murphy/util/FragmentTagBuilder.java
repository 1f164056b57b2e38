// Small replacement of murphy's fragment tag helper (the content-screen module, absent from this
// tree) for this project: the tag a pager page is kept under.
package com.teldalin.murphy.util;

public class FragmentTagBuilder {

    /** The tag FragmentPagerAdapter gives the page fragment of a pager. */
    public static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }
}
