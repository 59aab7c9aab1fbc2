/*
 * Holds one message with its title, source, content and creation time, plus the files attached to
 * it in fileModelList.
 */
package com.android.common.bean;

import java.util.List;

public class MessageDetailBean {

    /**
     * id : 5
     * categoryId : 165
     * title : 话说GGG！
     * source : 中国工控网
     * content : S11发布了S11发布了
     * createTime : 2017-09-30 17:52:53
     */

    public int id;
    public int categoryId;
    public String title;
    public String source;
    public String content;
    public String createTime;
    public List<MessagePicture> fileModelList;

    /**
     * MessagePicture is a non-static inner class, so each instance is tied to an enclosing
     * MessageDetailBean. Its size is a String even though the sample gives 0.
     */
    public class MessagePicture {
        /**
         * type : image/png
         * size : 0
         */


        public String file;
        public String type;
        public String size;
        public String url;
        public String original;
    }
}
