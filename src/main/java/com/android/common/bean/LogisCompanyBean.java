/*
 * Pairs a courier code with its display name, both kept as strings.
 */
package com.android.common.bean;

public class LogisCompanyBean {
    public String expressCode;
    public String expressName;
}
