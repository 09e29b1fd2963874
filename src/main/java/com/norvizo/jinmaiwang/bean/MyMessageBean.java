/*
 * Holds only the data list of a page response; each entry has a creation time, title and content
 * as strings, none writable after parsing.
 */
package com.norvizo.jinmaiwang.bean;

import java.util.List;

/**
 * One page of messages or bulletins.
 */
public class MyMessageBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String created_at;
        private String title;
        private String content;

        public String getCreated_at() {
            return created_at;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
