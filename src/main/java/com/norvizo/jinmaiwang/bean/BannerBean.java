package com.norvizo.jinmaiwang.bean;

/**
 * One banner image of the team screen.
 */
public class BannerBean {

    /**
     * Image URL.
     */
    private String path;
    /**
     * 1001 open url as a web page, 1002 show the main tab whose code is in url ("1001"/"1003"),
     * 1003 open the invite dialog.
     */
    private int action_code;
    private String url;

    public String getPath() {
        return path;
    }

    /**
     * Any other code, including 0 for a missing key, matches none of the three actions.
     */
    public int getAction_code() {
        return action_code;
    }

    public String getUrl() {
        return url;
    }
}
