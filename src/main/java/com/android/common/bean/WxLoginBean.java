/*
 * Holds a login token and an isRegister flag that starts false.
 */
package com.android.common.bean;

public class WxLoginBean {

    public String token;
    public boolean isRegister;

}
