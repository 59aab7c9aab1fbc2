/*
 * Holds one product summary in public fields; price is kept as a String while saleCount and type
 * are ints.
 */
package com.android.common.bean;

public class ProductMessageBean {

    public int id;
    public String title;
    public int saleCount;
    public String introduction;
    public String goodsImage;
    public int type;
    public String price;
    public String unit;
    public int currencyType;
}
