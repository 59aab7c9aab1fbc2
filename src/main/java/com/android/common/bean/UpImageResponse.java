/*
 * Describes one uploaded image by url and metadata strings, with a boolean isCamare that starts
 * false.
 */
package com.android.common.bean;

public class UpImageResponse {

    public String original;
    public String url;
    public String size;
    public String state;
    public String type;
    public String title;
    public boolean isCamare;
    
}
