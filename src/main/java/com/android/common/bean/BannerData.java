/*
 * Holds one banner entry: image, link and its int linkType, plus id, rank, type, domainId and
 * isValid.
 */
package com.android.common.bean;

public class BannerData {
    public String domainId;
    public int id;
    public String image;
    public boolean isValid;
    public String link;
    public int linkType;
    public int rank;
    public int type;
}
