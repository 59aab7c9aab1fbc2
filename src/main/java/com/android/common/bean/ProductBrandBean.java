/*
 * Holds one product brand with its approval state and description, its score lines, and a
 * selection flag.
 */
package com.android.common.bean;

import java.util.List;

public class ProductBrandBean {

    public String approveDesc;
    public int id;
    public String logo;
    public String title;
    public String introduction;
    public boolean isApprove;    //true：通过；false：未通过
    /**
     * isSelected defaults to false.
     */
    public boolean isSelected;
    public List<Scorebean> scoreList;
    public String scoreDesc;

    /**
     * Scorebean is non-static, and both score and total are strings.
     */
    public class Scorebean {
        public String title;
        public String score;
        public String total;
    }
}
