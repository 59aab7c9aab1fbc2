/*
 * Names one goods item, its sku and its amount, all three as strings.
 */
package com.android.common.bean;

/**
 * "goodsId": "商品Id",
 * "skuId":"SkuId",
 * "buyNum":"购买数量"
 */
public class PlaceGoodsRequestBean {

    public String goodsId;
    public String skuId;
    public String goodAmount;
}
