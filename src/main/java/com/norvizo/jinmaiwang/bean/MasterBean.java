package com.norvizo.jinmaiwang.bean;

/**
 * The user's master (the member who invited them).
 */
public class MasterBean {

    private String headimgurl;
    private String name;
    private String id;
    private String mobile;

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
}
