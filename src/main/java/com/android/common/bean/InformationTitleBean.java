package com.android.common.bean;

/**
 * One news category (a tab of the news list), from /api/news/category/list.
 */
public class InformationTitleBean {

    /**
     * Read-only: fields have only getters, so they are set when the JSON is read.
     */
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
