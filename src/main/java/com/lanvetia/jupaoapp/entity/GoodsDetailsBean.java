/*
 * Holds one product's details: photos, prices, stock, text content, and its specification groups,
 * with one price entry per specification key. Most fields are read-only. is_super and cash_price
 * are public, and SpecItemBean has setters for select and canSelect, so selection state can be
 * kept on the objects. Prices and diamond amounts stay strings, while counts such as store_count
 * and virtual_sales_sum are ints that default to 0.
 */
package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailsBean implements Serializable {
    private List<PhotoBean> photo;
    private String shop_price;
    private String market_price;
    private String diamond;
    private int virtual_sales_sum;
    private String supplier;
    private String goods_name;
    private String goods_remark;
    private String give_integral;
    private String video;
    private String goods_content;
    private String url;
    private String original_img;
    private int store_count;
    /**
     * is_super and cash_price are public fields without getters, so they are read and written
     * directly.
     */
    public int is_super;
    public String cash_price;
    /**
     * spec and spec_goods_price are null when omitted, so check them before iterating.
     */
    private List<SpecBean> spec;
    private List<SpecGoodsPriceBean> spec_goods_price;

    public List<PhotoBean> getPhoto() {
        return photo;
    }

    public String getShop_price() {
        return shop_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getDiamond() {
        return diamond;
    }

    public int getVirtual_sales_sum() {
        return virtual_sales_sum;
    }

    public String getSupplier() {
        return supplier;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_remark() {
        return goods_remark;
    }

    public String getGive_integral() {
        return give_integral;
    }

    public String getVideo() {
        return video;
    }

    public String getGoods_content() {
        return goods_content;
    }

    public String getUrl() {
        return url;
    }

    public String getOriginal_img() {
        return original_img;
    }

    public int getStore_count() {
        return store_count;
    }

    public List<SpecBean> getSpec() {
        return spec;
    }

    public List<SpecGoodsPriceBean> getSpec_goods_price() {
        return spec_goods_price;
    }

    /**
     * PhotoBean wraps a single image_url string for each photo.
     */
    public static class PhotoBean implements Serializable {
        private String image_url;

        public String getImage_url() {
            return image_url;
        }
    }

    /**
     * SpecBean is one named group that holds its selectable items in spec_item.
     */
    public static class SpecBean implements Serializable {
        private String name;
        private List<SpecItemBean> spec_item;

        public String getName() {
            return name;
        }

        public List<SpecItemBean> getSpec_item() {
            return spec_item;
        }

        public static class SpecItemBean implements Serializable {
            private String id;
            private String item;
            /**
             * select and canSelect default to false when the data lacks them, so items start
             * unselected and not selectable until code sets them.
             */
            private boolean select;
            private boolean canSelect;

            public String getId() {
                return id;
            }

            public String getItem() {
                return item;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public boolean isCanSelect() {
                return canSelect;
            }

            public void setCanSelect(boolean canSelect) {
                this.canSelect = canSelect;
            }
        }
    }

    /**
     * Each entry holds the price, diamond amount, stock and item_id that belong to one key string,
     * with key_name kept alongside as text.
     */
    public static class SpecGoodsPriceBean implements Serializable {
        private String key;
        private String key_name;
        /**
         * item_id is an int here but a string in Cart, so it must be converted when passed between
         * them.
         */
        private int item_id;
        private String shop_price;
        private String diamond;
        private int store_count;

        public String getKey() {
            return key;
        }

        public String getKey_name() {
            return key_name;
        }

        public int getItem_id() {
            return item_id;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getDiamond() {
            return diamond;
        }

        public int getStore_count() {
            return store_count;
        }
    }
}
