package com.norvizo.jinmaiwang.bean;

/**
 * One tab of the ranking page: its name and the type its list is asked for.
 */
public class TopTitleBean {

    private String type;
    private String name;

    /**
     * Text as sent; an absent key gives null.
     */
    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
