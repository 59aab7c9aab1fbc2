/*
 * Holds a user's profile and session token in public fields, mostly strings, with int codes for
 * tag, source, limitedType, type and userType.
 */
package com.android.common.bean;

import java.util.List;

public class UserInfoBean {
    public String userId;
    public String token;
    public String nickName;

    public String avatar;
    public String gender;
    public String email;
    public String birthday;
    public String mobile;
    public int tag;
    public List<String> menuList;
    public int source;
    public int limitedType;
    public int type;
    public int userType;

    public String phone;
    // 服务电话
    public String serviceContactPhone;
    public String serviceContactName;
    public String status;

    public String address;
    public String companyName;
    // 归属分类
    public String ownerCategoryTitle;

    // 归属部门
    public String ownerDepartmentTitle;
    // 联系地址
    public String contactAddress;

    /**
     * Starts true, unlike the other fields, which start null or zero.
     */
    public boolean isThirdComplete=true;

}
