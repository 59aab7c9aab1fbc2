/*
 * Holds checkout totals, with totalPrice and freightPrice as doubles, and itemList giving each
 * line's quantity, unit price, title, spec, brand, thumbnail and category; nothing here sums the
 * items.
 */
package com.android.common.bean;

import java.util.List;

public class SettleCartBean {

    public double totalPrice;
    public double freightPrice;
    public List<ItemListBean> itemList;

    public static class ItemListBean {

        public int goodsQuantity;
        public double goodsPrice;
        public String goodsTitle;
        public String spec;
        public String goodsBrandTitle;
        public String goodsThumb;
        public String goodsCategoryTitle;
    }
}
