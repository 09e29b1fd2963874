package com.norvizo.jinmaiwang.bean;

/**
 * The user's master as shown on the mine and info pages; an empty id means no master.
 */
public class MyMasterInfoBean {

    private String id;
    private String showName;

    public String getId() {
        // An absent key gives null, which must count as no master just like empty.
        return id;
    }

    public String getShowName() {
        return showName;
    }
}
