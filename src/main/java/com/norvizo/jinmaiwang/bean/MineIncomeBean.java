package com.norvizo.jinmaiwang.bean;

/**
 * The user's account: profile, invite code and income figures. Amounts are display text.
 */
public class MineIncomeBean {

    /**
     * Because amounts are display text, nothing here does arithmetic; parse them first to compare
     * or add.
     */
    private String total_income;
    private String today_income;
    private String transmit_income;
    private String balance;
    private String headimgurl;
    /**
     * The member number shown as the user's id.
     */
    private String no;
    private String name;
    private String invite_code;
    /**
     * Empty when no phone is bound.
     */
    private String mobile;
    private String master_id;

    public String getTotal_income() {
        return total_income;
    }

    public String getToday_income() {
        return today_income;
    }

    public String getTransmit_income() {
        return transmit_income;
    }

    public String getBalance() {
        return balance;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getNo() {
        return no;
    }

    public String getName() {
        return name;
    }

    public String getInvite_code() {
        return invite_code;
    }

    /**
     * Null when the key is absent, so a "no phone" check must cover null as well as empty.
     */
    public String getMobile() {
        return mobile;
    }

    public String getMaster_id() {
        return master_id;
    }
}
