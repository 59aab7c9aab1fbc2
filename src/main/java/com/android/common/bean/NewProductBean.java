/*
 * Holds a three-level product tree: top entries hold second-level children, which in turn hold
 * third-level entries that carry an isFirstTitle flag.
 */
package com.android.common.bean;

import java.util.List;

public class NewProductBean {
    public int id;
    public String title;
    public List<SecondProductBean> childList;

    /**
     * Non-static inner classes, so each instance needs an enclosing instance of the class around
     * it.
     */
    public class SecondProductBean {
        public int id;
        public String title;
        public List<ThirdProductBean> childList;

        public class ThirdProductBean {
            public int id;
            public String title;
            public boolean isFirstTitle;
        }
    }
}
