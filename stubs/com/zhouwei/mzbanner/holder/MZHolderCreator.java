/*
 * Small replacement of MZBannerView's MZHolderCreator for this project: makes one holder a page.
 */
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
