/*
 * Carries payment parameters as strings: the app and partner ids, prepay id, package value, nonce,
 * timestamp, sign and body.
 */
package com.android.common.bean;

public class OrderPayBean {


    /**
     * packageValue : Sign=WXPay
     */

    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
    public String body;
}
