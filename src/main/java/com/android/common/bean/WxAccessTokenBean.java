/*
 * Holds WeChat OAuth token fields and profile fields together; expires_in and errcode are Strings,
 * sex is an int, and privilege is a list of strings.
 */
package com.android.common.bean;

import java.util.List;

public class WxAccessTokenBean {

    public String scope;
    public String access_token;
    public String expires_in;
    public String refresh_token;
    public String openid;
    public String unionid;
    public String errcode;
    public String errmsg;

    public String nickname;
    public String city;
    public String country;
    public String headimgurl;
    public String province;
    public int sex;
    public List<String> privilege;
}
