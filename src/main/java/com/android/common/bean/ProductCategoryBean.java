/*
 * Holds a two-level category tree, with a leaf flag on each node.
 */
package com.android.common.bean;

import java.util.List;

public class ProductCategoryBean {

    public int id;
    public String title;
    public boolean leaf;
    public List<ChildrenBean> children;

    public static class ChildrenBean {
        /**
         * id : 22
         * title : ABC22系列
         * leaf : false
         * children : []
         */

        public int id;
        public String title;
        public boolean leaf;
        /**
         * This children list has a wildcard element type, so any deeper level comes back as
         * untyped Objects.
         */
        public List<?> children;
    }
}
