/*
 * Stand-in for the QQ open SDK (com.tencent.connect, not served by any registry): only the members
 * this app calls. Keys and values of the Bundle given to Tencent.shareToQQ.
 */
package com.tencent.connect.share;

public class QQShare {

    public static final String SHARE_TO_QQ_KEY_TYPE = "req_type";
    /** Share type: a link with title and summary. */
    public static final int SHARE_TO_QQ_TYPE_DEFAULT = 1;
    public static final String SHARE_TO_QQ_TITLE = "title";
    public static final String SHARE_TO_QQ_SUMMARY = "summary";
    public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";
    public static final String SHARE_TO_QQ_EXT_INT = "cflag";
    /** SHARE_TO_QQ_EXT_INT flag: open the QZone share page instead of the friend list. */
    public static final int SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN = 1;
}
