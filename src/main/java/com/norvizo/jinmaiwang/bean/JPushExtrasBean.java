package com.norvizo.jinmaiwang.bean;

/**
 * The extras JSON of a push notification.
 */
public class JPushExtrasBean {

    /**
     * 1 opens the article, 3 and 4 open the messages on their first or second tab.
     */
    private int target_page;
    private int article_id;
    private String url;

    /**
     * Any other value, or 0 when the key is absent, matches none of these pages.
     */
    public int getTarget_page() {
        return target_page;
    }

    public int getArticle_id() {
        return article_id;
    }

    public String getUrl() {
        return url;
    }
}
