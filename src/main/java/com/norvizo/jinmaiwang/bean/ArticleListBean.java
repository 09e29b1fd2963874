package com.norvizo.jinmaiwang.bean;

import java.util.List;

/**
 * One page of a channel's article list; its ListBean is also the item of the search results.
 */
public class ArticleListBean {

    private int page;
    /**
     * An absent list key leaves this null, so an empty page may not arrive as an empty list.
     */
    private List<ListBean> list;

    public int getPage() {
        return page;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int id;
        private String jumpUrl;
        private String title;
        private String tagsName;
        private String price;
        /**
         * Cover image URL.
         */
        private String share_img;
        /**
         * Image URLs; the three-image layout shows the first three.
         */
        private List<String> img;
        private String video_time;
        private String total_times;
        /**
         * Read count as display text (for example "1.2w").
         */
        private String read_times_w;
        /**
         * 1 text/image article, 2 video.
         */
        private int article_type;
        /**
         * How many images the text layout shows: 0 to 3.
         */
        private int show_img_num;
        /**
         * Set by the app from its read-article store, not sent by the backend.
         */
        private transient boolean read;
        /**
         * The adapter's layout type, set by the app, not sent by the backend.
         */
        private transient int itemType;

        public int getId() {
            return id;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getTagsName() {
            return tagsName;
        }

        public String getPrice() {
            return price;
        }

        public String getShare_img() {
            return share_img;
        }

        public List<String> getImg() {
            return img;
        }

        public String getVideo_time() {
            return video_time;
        }

        public String getTotal_times() {
            return total_times;
        }

        public String getRead_times_w() {
            return read_times_w;
        }

        /**
         * A missing key parses as 0, which is neither 1 nor 2.
         */
        public int getArticle_type() {
            return article_type;
        }

        /**
         * Also 0 when the key is absent, the same as showing no images.
         */
        public int getShow_img_num() {
            return show_img_num;
        }

        public boolean isRead() {
            return read;
        }

        /**
         * Being transient keeps Gson and Java serialization away from it, so it is false after
         * every parse until the store is checked again.
         */
        public void setRead(boolean read) {
            this.read = read;
        }

        public int getItemType() {
            return itemType;
        }

        /**
         * Also transient, so it is 0 after parsing until the app assigns the layout.
         */
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
