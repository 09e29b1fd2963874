package com.norvizo.jinmaiwang.bean;

import java.util.List;

/**
 * One page of income records; DataBean is also the entry of the other-income pages.
 */
public class ContributeInComeBean {

    /**
     * An absent data key leaves this null rather than an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Several pages share this entry, so a key one endpoint does not send stays null there.
     */
    public static class DataBean {

        private String bill_title;
        private String created_at;
        private String amount;
        private String headimgurl;
        private String nickname;
        /**
         * The contributing member's number, shown as the member id.
         */
        private String no;

        public String getBill_title() {
            return bill_title;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getAmount() {
            return amount;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getNickname() {
            return nickname;
        }

        public String getNo() {
            return no;
        }
    }
}
