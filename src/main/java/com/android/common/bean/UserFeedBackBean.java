/*
 * Holds a list of feedback entries, each with text fields, a status and type code, attached files
 * in fileModelList and linked materials in materialList. The outer list is private behind a getter
 * and setter, while all nested types are static and use public fields.
 */
package com.android.common.bean;

import java.util.List;

public class UserFeedBackBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        public String content;
        public String createTime;
        public String dealResult;
        /**
         * dealTime is typed Object, so readers must check its runtime type before use;
         * UserFeedBackDetailBean declares the same field as String.
         */
        public Object dealTime;
        public int id;
        public String images;
        public String name;
        public String number;
        public int status;
        public String title;
        public int type;
        public List<FileModelListBean> fileModelList;
        public List<MaterialListBean> materialList;

        public static class FileModelListBean {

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
}
