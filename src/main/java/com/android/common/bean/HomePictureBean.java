package com.android.common.bean;

/**
 * Plain holder for a picture entry: domain id, type, client code and image string.
 */
public class HomePictureBean {

    public String domainId;
    public int type;
    public int client;
    public String image;
}
