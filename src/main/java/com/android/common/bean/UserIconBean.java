/*
 * Describes one uploaded icon by url, original name, size, state, type and title.
 */
package com.android.common.bean;

public class UserIconBean {

    public String original;
    public String url;
    public String size;
    public String state;
    public String type;
    public String title;

}
