/*
 * Holds one spec name and its chosen option as two strings.
 */
package com.android.common.bean;

public class SkuBean {

    public String spenName;//名称
    public String specOption;//具体的

}
