/*
 * Carries an employee's profile strings, a boolean account type and a token, and also serves as
 * the NIM SDK UserInfo for that employee. The SDK methods map onto the same fields: the account is
 * the employee code and the name is the employee name. The avatar is not stored at all; it is
 * fetched on each call from the UIKit user info provider by employee code. Every field is a String
 * or a Boolean, so the whole object serializes without extra handling.
 */
package com.talnelin.nim.entity.bean;

import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;

import java.io.Serializable;

public class UserInfo implements Serializable, com.netease.nimlib.sdk.uinfo.model.UserInfo {
    private String employee_node_name;

    public String getEmployee_tel() {
        return employee_tel;
    }

    public void setEmployee_tel(String employee_tel) {
        this.employee_tel = employee_tel;
    }

    private String employee_tel;

    public Boolean getAccount_type() {
        return account_type;
    }

    public void setAccount_type(Boolean account_type) {
        this.account_type = account_type;
    }

    /**
     * Boxed and defaulting to false. setAccount_type can still store null, and getAccount_type
     * then returns null.
     */
    private Boolean account_type = false;
    private String jwtToken;
    private String employee_id;
    private String employee_code;
    private String employee_name;
    private String employee_nickname;
    private String employee_role;
    private String employee_node_code;
    private String employee_gender;
    private String employee_age;

    public String getJwtToken() {
        return jwtToken;
    }

    public void setJwtToken(String jwtToken) {
        this.jwtToken = jwtToken;
    }

    public String getEmployee_node_name() {
        return employee_node_name;
    }

    public void setEmployee_node_name(String employee_node_name) {
        this.employee_node_name = employee_node_name;
    }

    public String getEmployee_age() {
        return employee_age;
    }

    public void setEmployee_age(String employee_age) {
        this.employee_age = employee_age;
    }

    public String getEmployee_gender() {
        return employee_gender;
    }

    public void setEmployee_gender(String employee_gender) {
        this.employee_gender = employee_gender;
    }

    public String getEmployee_id() {
        return employee_id;
    }

    public void setEmployee_id(String employee_id) {
        this.employee_id = employee_id;
    }

    public String getEmployee_code() {
        return employee_code;
    }

    public void setEmployee_code(String employee_code) {
        this.employee_code = employee_code;
    }

    public String getEmployee_name() {
        return employee_name;
    }

    public void setEmployee_name(String employee_name) {
        this.employee_name = employee_name;
    }

    public String getEmployee_nickname() {
        return employee_nickname;
    }

    public void setEmployee_nickname(String employee_nickname) {
        this.employee_nickname = employee_nickname;
    }

    public String getEmployee_role() {
        return employee_role;
    }

    public void setEmployee_role(String employee_role) {
        this.employee_role = employee_role;
    }

    public String getEmployee_node_code() {
        return employee_node_code;
    }

    public void setEmployee_node_code(String employee_node_code) {
        this.employee_node_code = employee_node_code;
    }

    /**
     * The employee code doubles as the SDK account id. It has to be set before this object is used
     * as SDK user info, otherwise the account is null.
     */
    @Override
    public String getAccount() {
        return employee_code;
    }

    @Override
    public String getName() {
        return employee_name;
    }

    /**
     * Looks the avatar up again on every call instead of caching it. It returns null when the
     * provider has no entry for the code or when the entry's avatar is null or empty, so it never
     * returns an empty string.
     */
    @Override
    public String getAvatar() {
        com.netease.nimlib.sdk.uinfo.model.UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(employee_code);
        return (userInfo != null && !TextUtils.isEmpty(userInfo.getAvatar()))
                ? userInfo.getAvatar() : null;
    }
}
