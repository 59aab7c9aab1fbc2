/*
 * Holds one feedback entry with the same fields as UserFeedBackBean.ListBean, except that dealTime
 * is a String.
 */
package com.android.common.bean;

import java.util.List;

public class UserFeedBackDetailBean {

    public String content;
    public String createTime;
    public String dealResult;
    public String dealTime;
    public int id;
    public String images;
    public String name;
    public String number;
    public int status;
    public String title;
    public int type;
    /**
     * These list element types are the nested classes of UserFeedBackBean.ListBean, not the
     * same-named classes declared below, which are separate types with identical fields.
     */
    public List<UserFeedBackBean.ListBean.FileModelListBean> fileModelList;
    public List<UserFeedBackBean.ListBean.MaterialListBean> materialList;

    public static  class FileModelListBean {

        public String file;
        public String size;
        public String url;
        public String original;
        public String type;
        public String title;

    }

    public static class MaterialListBean {

        public int feedbackId;
        public int materialId;
        public Object id;
        public String title;
        public String categoryTitle;
        public String brandTitle;

    }



}
