/*
 * Holds tradeSn, tradeId and price, each kept as a String.
 */
package com.android.common.bean;

public class TradeCreatBean {

    public String tradeSn;
    public String tradeId;
    public String price;

}
