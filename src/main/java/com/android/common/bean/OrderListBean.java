package com.android.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Paged order list; pageArray holds the page numbers to display.
 */
public class OrderListBean {

    /**
     * pageIndex : 1
     * pageSize : 10
     * pageArray : [1]
     * firstPage : 1
     * lastPage : 1
     * totalPage : 1
     * totalRecord : 6
     * startRowIndex : 0
     * endRowIndex : 9
     * hasNextPage : false
     * hasPrePage : false
     * nextPage : 1
     * prevPage : 1
     */

    public int pageIndex;
    public int pageSize;
    public int firstPage;
    public int lastPage;
    public int totalPage;
    public int totalRecord;
    public int startRowIndex;
    public int endRowIndex;
    public boolean hasNextPage;
    public boolean hasPrePage;
    public int nextPage;
    public int prevPage;
    public List<ListBean> list;
    public List<Integer> pageArray;

    /**
     * One order. The refund fields are Object because the server may send null or numbers; cast
     * them with care.
     */
    public static class ListBean {
        /**
         * tradeId : 332                订单id
         * tradeSn : 201807201550206781             订单编号
         * status : 3                   订单状态(status=6为交易关闭，代付款订单进入交易关闭，付款成功订单进入退款完成，退货订单进入后台不要显示)
         * totalAmount : 19999999999        支付金额
         * payTime : 1532552168000 付款时间
         * createTime : 1532072587229 下单时间
         * refundType : 1   退款类型 1:仅退款；2：退货退款
         * refundStatus : 0 退款状态  0：待审核；1：同意；2：拒绝
         * refundTime : 1535004705 退款时间
         * deliveryCompany : 申通快递 物流公司
         * deliveryNo : 123456  物流单号
         * payAmount : 19999999999 订单金额
         * discountAmount : 1499    优惠金额
         * itemList : 子订单列表
         * orderId : 332    子订单id
         * goodsId : 408    商品id
         * skuId : 233  SkuId
         * goodsType : 0    商品类型 （目前只有普通商品）
         * goodsTitle : 男士全棉4条盒装       商品标题
         * goodsThumb : 商品图片
         * goodsAmount : 333333333      商品数量
         * goodsPrice : 9999999999      商品价格
         * refundId : 18    退款申请Id
         * refundStatus : 0 退款状态  0：待审核；1：同意；2：拒绝
         * refundTime : 1535259904      退款时间
         * skuAttributesName : 【颜色】：黑色；【尺码】：S         SKU属性
         */

        public int tradeId;
        public String tradeSn;
        public int status;
        public double totalAmount;
        public long payTime;
        public long createTime;
        public Object refundType;
        public Object refundStatus;
        public Object refundTime;
        public int tradeFrom;
        public String deliveryCompany;
        public String deliveryNo;
        public double payAmount;
        public double discountAmount;
        public int totalQuantity;
        public double freightAmount;
        /**
         * This enum is not in the server sample, so it is filled in on the client or stays null.
         */
        public OrdersState ordersStateType;
        public int payStatus;
        public List<ItemListBean> itemList;

        /**
         * One line item. Here goodsAmount is a quantity, per the sample above.
         */
        public static class ItemListBean implements Serializable {
            public int orderId;
            public int goodsId;
            public int skuId;
            public String goodsTitle;
            public String goodsThumb;
            public int goodsAmount;
            public double goodsPrice;
            public int refundId;
            public int refundStatus;
            public long refundTime;
            public String skuAttributesName;
            public String categoryTitle;
            public String brandTitle;
        }
    }

    // 物流公司列表实体类
    public static class DeliveryCompanyBean {

        public String expressCompanyCode;
        public String expressCompanyName;
    }

}
