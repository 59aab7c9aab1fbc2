/*
 * Holds one message with content, images, a reply, reply images and a long createTime.
 */
package com.android.common.bean;

public class UserLevelMessageBean {

    public int id;
    public String content;
    public int status;
    public String reply;
    public String images;
    public long createTime;
    public String replyImages;

}
