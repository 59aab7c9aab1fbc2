/*
 * Carries an icon URL, two titles and a user type; being Serializable, it can go into an Intent or
 * Bundle.
 */
package com.android.user.bean;

import java.io.Serializable;

public class UserItemBean implements Serializable{
    public String iconUrl;
    public String firstTitle;
    public String subTitle;
    public int userType;
}
