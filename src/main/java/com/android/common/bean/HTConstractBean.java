/*
 * Data holder with an id, title, two int price fields and ItemsBean entries whose titles and
 * counts are strings.
 */
package com.android.common.bean;

import java.util.List;

public class HTConstractBean {

    public int id;
    public String title;
    public int totalPrice;
    public int payPrice;
    public List<ItemsBean> items;

    /**
     * Counts are strings, so numeric use needs parsing.
     */
    public static class ItemsBean {

        public String title;
        public String contractCount;
        public String deliveryCount;
    }
}
