/*
 * The outer class has no fields. Only its nested DataInfo holds the goods' name, price and image,
 * each as text, so price is not a number here.
 */
package com.peldevo.taskcenter.model;

/**
 * Goods that coins exchange for.
 */
public class ProductInfo {

    public static class DataInfo {
        private String product_name;
        private String product_price;
        private String product_img;

        public String getProduct_name() {
            return product_name;
        }

        public String getProduct_price() {
            return product_price;
        }

        public String getProduct_img() {
            return product_img;
        }
    }
}
