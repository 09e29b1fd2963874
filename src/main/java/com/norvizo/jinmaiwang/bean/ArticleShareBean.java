package com.norvizo.jinmaiwang.bean;

/**
 * What a share of one article sends to WeChat: link, title, description and thumbnail.
 */
public class ArticleShareBean {

    private String shareUrl;
    private String title;
    private String desc;
    /**
     * Thumbnail image URL.
     */
    private String path;
    /**
     * Non-zero when a red packet is to be shown after the share; the screens set it to 0 once shown.
     */
    private int isShowRedPacket;

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getPath() {
        return path;
    }

    /**
     * An absent key parses as 0, which means no red packet.
     */
    public int getIsShowRedPacket() {
        return isShowRedPacket;
    }

    /**
     * Only this in-memory bean changes; a fresh parse gives a new object with the backend's value.
     */
    public void setIsShowRedPacket(int isShowRedPacket) {
        this.isShowRedPacket = isShowRedPacket;
    }
}
