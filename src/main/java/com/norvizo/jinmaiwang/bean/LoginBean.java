/*
 * Login result: member id, token, new-member flag, level code and mobile number, plus two fields
 * that Gson renames, the register red packet switch and its amount.
 */
package com.norvizo.jinmaiwang.bean;

import com.google.gson.annotations.SerializedName;

public class LoginBean {

    private String memberId;
    private String token;
    /**
     * Kept as an int flag; when no value is set it stays 0.
     */
    private int isNewMember;//是否新用户
    private String levelCode;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    private String mobile;

    //是否开启注册送红包
    @SerializedName("register_switch")
    private String isRedPacket;
    //注册赠送金额
    @SerializedName("register_amount")
    private String redPacketAmount;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getIsNewMember() {
        return isNewMember;
    }

    public void setIsNewMember(int isNewMember) {
        this.isNewMember = isNewMember;
    }

    public String getLevelCode() {
        return levelCode;
    }

    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }

    public String getIsRedPacket() {
        return isRedPacket;
    }

    public void setIsRedPacket(String isRedPacket) {
        this.isRedPacket = isRedPacket;
    }

    public String getRedPacketAmount() {
        return redPacketAmount;
    }

    public void setRedPacketAmount(String redPacketAmount) {
        this.redPacketAmount = redPacketAmount;
    }
}
