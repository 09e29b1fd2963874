package com.norvizo.jinmaiwang.bean;

/**
 * The user's master (the member who invited them).
 */
public class MasterBean {

    private String headimgurl;
    private String name;
    private String id;
    private String mobile;
    /**
     * The WeChat id the master filled in; empty without one.
     */
    private String wechat;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * An absent key gives null rather than empty, so a check for no WeChat id must cover both.
     */
    public String getWechat() {
        return wechat;
    }
}
