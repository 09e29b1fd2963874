package com.norvizo.jinmaiwang.bean;

/**
 * One disabled (violating) apprentice; the endpoint returns an array of these.
 */
public class DisabledMemberInfo {

    /**
     * All fields are Strings, so an absent key gives null rather than empty text.
     */
    private String headimgurl;
    private String no;
    private String updated_at;
    private String nickname;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getNo() {
        return no;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getNickname() {
        return nickname;
    }
}
