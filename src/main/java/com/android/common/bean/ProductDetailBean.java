/*
 * Holds one product's detail: text, images, category and brand titles, its specs as spec lists
 * with their values, and its skus with price, inventory and option ids.
 */
package com.android.common.bean;

import java.util.List;

public class ProductDetailBean {

    public String goodsId;
    public String title;
    public String introduction;
    public String photosImage;
    public String goodsImage;
    public String categoryTitle;
    public String brandTitle;
    public int id;
    public String skuInfo;
    public int type;
    public String body;
    public String mobileBody;
    public int saleCount;
    public int currencyType;                        //1人民币，2美元，3欧元

    /**
     * Kept as text; read it as a number through getPurchaseQuantity.
     */
    public String purchaseQuantity;
    /**
     * specValueList : [{"specValueName":"标准件","specValueId":356}]
     * specId : 18
     * specName : ASM产品（件）
     */

    public List<SpecListBean> specList;

    /**
     * skuId : 233
     * price : 9999999.99
     * inventory : 500
     * specOptionIds : [141,142]
     */

    public List<SkuListBean> skuList;

    /**
     * Returns 1.0 when purchaseQuantity is null; otherwise it parses the text, so "2.5" gives 2.5.
     * Non-numeric text throws NumberFormatException.
     */
    public double getPurchaseQuantity() {
        if (purchaseQuantity != null) {
            return Double.parseDouble(purchaseQuantity);
        }

        return 1.0;
    }


    public String unit;

    public static class SpecListBean {
        public int specId;
        public String specName;
        /**
         * specValueName : 标准件
         * specValueId : 356
         */

        public List<SpecValueListBean> specValueList;

        public static class SpecValueListBean {
            public String specValueName;
            public int specValueId;
        }
    }

    public static class SkuListBean {
        public int skuId;
        public String image;
        public double price;
        public int inventory;
        public String spec;
        /**
         * Option ids of this sku, for example [141,142] in the sample.
         */
        public List<Integer> specOptionIds;
    }
}
