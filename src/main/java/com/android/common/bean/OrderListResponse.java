/*
 * Holds an order list response. Payment groups hold orders, and orders hold goods lines, so
 * reaching a goods line means walking ordersPayVoList, then ordersVoList, then ordersGoodsVoList.
 * Paging state sits apart in pageEntity, which is declared after the nested classes. All fields
 * are public and uninitialised, so lists and strings stay null until something assigns them.
 */
package com.android.common.bean;

import java.util.ArrayList;
import java.util.List;

public class OrderListResponse {


    /**
     * error and success are kept as strings, and this class does not interpret either of them.
     */
    public String error;
    public String success;

    /**
     * One entry per payment group. Counting all orders means summing the ordersVoList sizes across
     * groups.
     */
    public List<OrdersPayVoListEntity> ordersPayVoList;

    public static class OrdersPayVoListEntity {

        public int payId;
        /**
         * ordersOnlineDiffAmount is a String while the order amounts are doubles, so it needs
         * parsing before arithmetic.
         */
        public String ordersOnlineDiffAmount;
        public int isVirtual;
        public int paySn;
        public int isGroup;
        public int isChain;
        public List<OrdersVoListEntity> ordersVoList;

        /**
         * One order inside a payment group. It repeats payId, so it can be matched back to its
         * group.
         */
        public static class OrdersVoListEntity {

            public int sellerId;
            public int imIsOnline;
            public int ordersId;
            /**
             * ordersSn is a long, so serials beyond the int range of 2147483647 fit.
             */
            public long ordersSn;
            public String chainName;
            public int chainId;
            public int ordersState;
            public String ordersStateName;
            /**
             * The enum ordersStateType sits beside the raw int ordersState and the text
             * ordersStateName; nothing here keeps the three in step.
             */
            public OrdersState ordersStateType;
            /**
             * Amounts are doubles, so sums such as 0.1 plus 0.2 are not exactly 0.3; round them
             * before comparing or displaying.
             */
            public double ordersAmount;
            public double freightAmount;
            public String paymentCode;
            public String paymentName;
            /**
             * paymentTime and createTime are strings here, unlike the long timestamps in
             * OrderListBean.
             */
            public String paymentTime;
            public double predepositAmount;
            public String createTime;
            public String shipSn;
            public String shipName;
            public String shipCode;
            public String shipUrl;
            public int showShipSearch;
            /**
             * finishTime and evaluationTime are typed Object, so callers must check the runtime
             * type before use.
             */
            public Object finishTime;
            public Object evaluationTime;
            public int goState;
            public int goId;
            public int lockState;
            public int deleteState;
            public int refundState;
            public Object refundAmount;
            public int evaluationState;
            public int evaluationAppendState;
            public String goodsName;
            public int buyNum;
            public int groupId;
            public int groupNeedNum;
            public int groupRemainNum;
            public String memberName;
            public int memberId;
            public int payId;
            public String sellerName;
            public String storeName;
            public int storeId;
            public int chainOrdersType;
            public Object storePhone;
            public Object storeAddress;
            public String receiverName;
            public String receiverAddress;
            public String receiverAreaInfo;
            public String receiverPhone;
            public String receiverPhoneEncrypt;
            public String receiverMessage;
            public String paymentTypeCode;
            public String paymentClientType;
            public int showMemberVirtualRefund;
            public int showMemberVirtualRefundWaiting;
            public int showRefundWaiting;
            public int showMemberRefundAll;
            public int showViewRefundAll;
            public Object refundItemVo;
            public int ordersTypeTag;
            public int showMemberApplyForSale;
            public String ordersTypeName;
            public DaiFahuo daiFahuo;
            public DaiShouHuo daiShouHuo;
            public int autoCancelSecond;
            public int showAutoCancelSecond;
            public int showMemberCancel;
            public int showMemberPay;
            public int showMemberDelete;
            public int showMemberBuyAgain;
            public int showMemberRecoveryDelete;
            public int ordersType;
            public int showEvaluation;
            public int showEvaluationAppend;
            public int searchOrdersState;
            public int isVirtual;
            public int isShowRefundOrdersList;
            public int showMemberReceive;
            public int showMemberComplain;
            public int delayReceiveState;
            public int showMemberDelayReceive;
            public String isSubscription;
            public String autoReceiveTime;
            /**
             * ordersGiftVoList and ordersBookList use a wildcard element type, so their elements
             * come back as Object and must be cast.
             */
            public List<?> ordersGiftVoList;
            /**
             * Goods lines of this order.
             */
            public List<OrdersGoodsVoListEntity> ordersGoodsVoList;
            public List<?> ordersBookList;

            /**
             * One goods line. The sample ordersId 20191001805090 is larger than the int maximum of
             * 2147483647, so ordersId is a long.
             */
            public static class OrdersGoodsVoListEntity {
                /**
                 * ordersGoodsId : 2636
                 * ordersId : 20191001805090
                 * refundId : 0
                 * refundSn : 0
                 * goodsId : 50554
                 * goodsName : 测试商品名称
                 * buyNum : 1
                 * unitName : 件
                 * imageSrc : upload/photos/20190926094149_65374.png
                 * promotionTitle : null
                 * tagTitle :
                 * goodsPrice : 0.01
                 * goodsPayAmount : 0.0
                 * goodsScore : 5
                 * goodsFullSpecs : null
                 * isExistLock : 0
                 * allowVirtualRefund : 0
                 * virtualRefundApplyed : 0
                 * refundType : 1
                 * refundAmount : null
                 * goodsComment :
                 * complainId : 0
                 * commonId : 5286
                 * imagUploadList : []
                 * virtualOrdersGoodsCodeList : []
                 * goodsImage : upload/shop/common/20190125/20190125093331_52215.jpg
                 * showRefund : 0
                 * showRefundInfo : 0
                 * showViewRefund : 0
                 * showViewReturn : 0
                 * showMemberComplain : 0
                 * goodsServicesList : []
                 */

                public int ordersGoodsId;
                public long ordersId;
                public int refundId;
                public int refundSn;
                public int goodsId;
                public String goodsName;
                public int buyNum;
                public String unitName;
                public String imageSrc;
                /**
                 * The sample gives null for promotionTitle and goodsFullSpecs, so these strings
                 * need null checks before display.
                 */
                public String promotionTitle;
                public String tagTitle;
                public double goodsPrice;
                /**
                 * The sample pairs a goodsPrice of 0.01 with a goodsPayAmount of 0.0, so the
                 * amount paid can differ from the unit price.
                 */
                public double goodsPayAmount;
                public int goodsScore;
                public String goodsFullSpecs;
                public int isExistLock;
                public int allowVirtualRefund;
                public int virtualRefundApplyed;
                public int refundType;
                /**
                 * refundAmount is typed Object and null in the sample.
                 */
                public Object refundAmount;
                public String goodsComment;
                public int complainId;
                public int commonId;
                /**
                 * The sample gives imageSrc and goodsImage as relative paths starting with
                 * upload/, not full addresses.
                 */
                public String goodsImage;
                public int showRefund;
                public int showRefundInfo;
                public int showViewRefund;
                public int showViewReturn;
                public int showMemberComplain;
                /**
                 * imagUploadList is a concrete ArrayList of strings and is empty in the sample.
                 */
                public ArrayList<String> imagUploadList;
                public List<?> virtualOrdersGoodsCodeList;
                public List<?> goodsServicesList;
                /**
                 * goodsContractVoList does not appear in the sample above; its elements are
                 * untyped.
                 */
                public List<?> goodsContractVoList;
            }
        }
    }

    //总页数
    public PageEntityEntity pageEntity;

    /**
     * Paging summary. The sample gives totalPage 1 with hasMore false, meaning a single page with
     * nothing left to load.
     */
    public static class PageEntityEntity {
        /**
         * totalPage : 1
         * hasMore : false
         */

        public int totalPage;
        public boolean hasMore;
    }
}
