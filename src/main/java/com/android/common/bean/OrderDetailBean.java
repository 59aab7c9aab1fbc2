package com.android.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so it can be passed inside an Intent or Bundle. Times are longs, likely epoch
 * values.
 */
public class OrderDetailBean implements Serializable {

    public long createTime;                //创建时间，只/有管理后台接口才会返回此结果
    public double discountAmount;            //优惠金额
    public double freightPrice;                //运费金额
    public double goodsAmount;                //商品金额
    public List<OrderListBean.ListBean.ItemListBean> itemList;                //子订单列表
    public double payAmount;                //支付金额
    /**
     * Some codes are not in numeric order of progress: 10 means timed out, while 4 means
     * cancelled.
     */
    public int payStatus;                //支付状态，-1：未支付，1：待复审，2：已支付，3：待付尾款，10：支付超时，4：已取消
    public long payTime;                //支付时间
    public int payType;                //支付方式，1：微信，2：银联，3：支付宝，4：网银，5：线下，6：余额
    public String receiverAddress;                //收货人详细地址
    public String receiverCity;                //收货人所在市
    public String receiverDistrict;                //收货人所在区
    public String receiverName;                //收货人名称
    public String receiverPhone;                //收货人电话
    public String receiverProvince;                //收货人所在省
    public String receiverZip;                //收货人邮编
    /**
     * An int defaults to 0 when the field is absent, so 0 cannot be told apart from missing.
     */
    public int refundId;                //订单退款申请Id，仅/只有管理后台接口才会返回此结果
    public int refundStatus;                //退款状态： -1： 默认值， 0： 待审核， 1： 同意， 2： 拒绝
    public long refundTime;                //退款时间，仅/只有管理后台接口才会返回此结果
    public int refundType;                //退款类型： 1： 仅退款 2： 退款退货
    public long signedTime;                //签收时间，仅/只有管理后台接口才会返回此结果
    public int status;                //订单状态
    public double totalAmount;                //总金额
    public long totalQuantity;                //总数量，仅/只有管理后台接口才会返回此结果
    public int tradeId;                //订单Id
    public String tradeMemo;                //订单备注
    public String tradeSn;                //订单号
    /**
     * These three delivery fields may be null for orders that have not shipped.
     */
    public String deliveryCompany;                //快递公司，status=3 等于 2 时才会返回此字段
    public String deliveryNo;                //快递单号，status=3 等于 2 时才会返回此字段
    public long deliveryTime;                //发货时间
    public String expressCompanyCode;//快递公司编码，status=3 等于 2 时才会返回此字段

}
