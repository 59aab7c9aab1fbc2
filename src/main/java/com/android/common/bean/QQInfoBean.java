/*
 * Holds a QQ user-info result in public fields: ret and is_lost are ints, and every other field,
 * including the VIP flags and levels, is a String.
 */
package com.android.common.bean;

public class QQInfoBean {

    public int ret;
    public String msg;
    public int is_lost;
    public String nickname;
    public String gender;
    public String province;
    public String city;
    public String year;
    public String constellation;
    public String figureurl;
    public String figureurl_1;
    public String figureurl_2;
    public String figureurl_qq_1;
    public String figureurl_qq_2;
    public String figureurl_qq;
    public String figureurl_type;
    public String is_yellow_vip;
    public String vip;
    public String yellow_vip_level;
    public String level;
    public String is_yellow_year_vip;
}
