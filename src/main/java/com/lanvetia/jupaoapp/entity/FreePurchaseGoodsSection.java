/*
 * Wraps either a category header or a goods item as one row of a sectioned list, and uses
 * SectionEntity's isHeader flag to tell the two apart. The FreePurchaseHeader constructor marks a
 * header row with the fixed text "header", and the FreePurchaseGoods constructor marks an item
 * row. The getter for the kind a row was not built from returns null.
 */
package com.lanvetia.jupaoapp.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class FreePurchaseGoodsSection extends SectionEntity {
    private FreePurchaseHeader freePurchaseHeader;
    private FreePurchaseGoods goods;

    public FreePurchaseGoodsSection(boolean isHeader,String header) {
        super(isHeader, header);
    }

    public FreePurchaseGoodsSection(FreePurchaseHeader freePurchaseHeader) {
        super(true, "header");
        this.freePurchaseHeader = freePurchaseHeader;
    }

    public FreePurchaseGoodsSection(FreePurchaseGoods goods) {
        super(false);
        this.goods = goods;
    }

    public FreePurchaseHeader getFreePurchaseHeader() {
        return freePurchaseHeader;
    }

    public FreePurchaseGoods getGoods() {
        return goods;
    }
}
