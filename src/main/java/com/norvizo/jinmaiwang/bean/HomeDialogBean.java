package com.norvizo.jinmaiwang.bean;

/**
 * A popup poster of the home page.
 */
public class HomeDialogBean {

    /**
     * Poster image URL.
     */
    private String path;
    /**
     * Page opened when the poster is tapped; may be empty.
     */
    private String url;
    private String title;

    public String getPath() {
        return path;
    }

    /**
     * An absent key gives null, so a check for no target must cover null as well as empty.
     */
    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
