/*
 * Names the one share kind and the string value each constant carries.
 */
package com.android.common.utils;

/**
 * 描述：微信分享类型，type 作为分享请求的 transaction
 */
public enum WeChatShareType {

    WEBPAGE("webpage");

    public final String type;

    WeChatShareType(String type) {
        this.type = type;
    }
}
