/*
 * Holds a list of HomeItemBean entries.
 */
package com.android.common.bean;

import java.util.ArrayList;

public class HomeReportBean {


    public ArrayList<HomeItemBean> list;

    /**
     * Non-static inner class, so creating one with new needs an enclosing HomeReportBean instance.
     */
    public class HomeItemBean {

        public int id;
        public String title;
        public String content;
        public boolean isValid;
        public int rank;
        public String createTime;
    }
}
