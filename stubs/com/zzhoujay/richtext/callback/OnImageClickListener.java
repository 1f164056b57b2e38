package com.zzhoujay.richtext.callback;

import java.util.List;

/**
 * Small replacement of the RichText library for this project: called when an image of the text is
 * tapped, with the sources of all images and the index of the tapped one. The app's listener
 * returns a number; it is not used.
 */
public interface OnImageClickListener {

    int imageClicked(List<String> imageUrls, int position);
}
