package com.android.common.bean;

/**
 * One news row of InformationListResponce.list: id, title and creation time as sent.
 */
public class InformationListDetailBean {

    private int id;
    private String title;
    /**
     * Kept as the text the server sends; nothing here parses or reformats it.
     */
    private String createTime;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }
}
