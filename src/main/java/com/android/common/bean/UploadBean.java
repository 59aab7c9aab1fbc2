/*
 * Describes one app version: version, content, appType and packageLink as strings, plus four int
 * codes.
 */
package com.android.common.bean;

public class UploadBean {

    public String version;
    public String content;
    public String appType;
    public String packageLink;
    public int updateType;
    public int auditStatus;
    public int client;
    public int marketType;
}
