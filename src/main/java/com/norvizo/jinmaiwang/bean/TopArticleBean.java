package com.norvizo.jinmaiwang.bean;

/**
 * One article of a ranking list.
 */
public class TopArticleBean {

    private int id;
    private String jumpUrl;
    private String title;
    private String price;
    /**
     * Cover image URL.
     */
    private String share_img;
    /**
     * Visit count as text; parse it before comparing.
     */
    private String valid_visit;
    /**
     * Set by the app from its read-article store, not sent by the backend.
     */
    private transient boolean read;

    public int getId() {
        return id;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getShare_img() {
        return share_img;
    }

    public String getValid_visit() {
        return valid_visit;
    }

    public boolean isRead() {
        return read;
    }

    /**
     * read is transient, so Gson skips it and it is false after each parse until set from the
     * store.
     */
    public void setRead(boolean read) {
        this.read = read;
    }
}
