/*
 * Holds one uploaded article as read-only fields: id, link, title, price, cover and a review
 * state.
 */
package com.norvizo.jinmaiwang.bean;

/**
 * One article the user uploaded.
 */
public class UploadHistoryBean {

    private int id;
    private String jumpUrl;
    private String title;
    private String price;
    /**
     * Cover image URL.
     */
    private String share_img;
    /**
     * 1 published, 2 failed, 3 under review.
     */
    private int state;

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

    /**
     * Raw state code; a value other than 1, 2 or 3 has no meaning given by this class.
     */
    public int getState() {
        return state;
    }
}
