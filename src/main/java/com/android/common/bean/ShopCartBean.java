/*
 * Holds one shopping-cart line: sku and goods details, unit price, quantities, the chosen spec
 * options in optList, and the isDelete and isCheck flags.
 */
package com.android.common.bean;

import java.util.List;

public class ShopCartBean {

    public int id;
    public int skuId;
    public int goodsId;
    public String goodsName;
    public String goodsBrand;
    public int status;
    public String skuInfo;
    public int quantity;
    public String purchaseQuantity;
    public String skuImage;
    public String goodsCategory;
    public double price;
    public String unit;
    public int currencyType;
    public List<OptListBean> optList;
    public boolean isDelete;
    public boolean isCheck;

    public static class OptListBean {

        public String spec;
        public String specOpt;
        public int specId;
        public int specOptId;
    }

    // Falls back to 1 when no purchase quantity is set
    public double getPurchaseQuantity() {
        // purchaseQuantity is stored as a String and parsed on each call, so "2.5" yields 2.5, and
        // a non-numeric value throws NumberFormatException.
        if(purchaseQuantity!=null) {
            return Double.parseDouble(purchaseQuantity);
        }
        return 1;
    }
}
