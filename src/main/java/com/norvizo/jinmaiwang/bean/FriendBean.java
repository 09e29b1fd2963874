package com.norvizo.jinmaiwang.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The team's friend list: one page of friends plus the team totals.
 */
public class FriendBean {

    /**
     * Null when the key is absent, so check it before reaching getData().
     */
    private ListBean list;
    /**
     * "1" when the friends are to be shown.
     */
    private String isShowFriends;
    /**
     * Team-wide totals as display text; nothing here sums them from the rows.
     */
    private String totalUserNum;
    private String totalAmount;

    public ListBean getList() {
        return list;
    }

    /**
     * Any value other than "1", including null, hides the friends.
     */
    public String getIsShowFriends() {
        return isShowFriends;
    }

    public String getTotalUserNum() {
        return totalUserNum;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    /**
     * The page wrapper; only its data is read.
     */
    public static class ListBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One row of the team list. Serializable because the member detail dialog gets it in its
         * arguments. The rows that are not friends (rules, totals, empty states) are built by the
         * app, which also fills itemType, reward_rules, friends_count and total_amount.
         */
        public static class DataBean implements Serializable {

            /**
             * Kept at 1 so a row saved in a Bundle still reads back after fields are added;
             * changing it breaks that.
             */
            private static final long serialVersionUID = 1L;

            private String user_id;
            private String headimgurl;
            private String no;
            private String name;
            /**
             * "1" for a first-level friend.
             */
            private String type;
            /**
             * The level label shown for the friend.
             */
            private String type_value;
            private String amount;
            private String mobile;
            /**
             * This type must stay Serializable, or serializing the row throws
             * NotSerializableException.
             */
            private RewardRulesBean reward_rules;
            private String friends_count;
            private String total_amount;
            /**
             * The adapter's layout type, 0 to 4.
             */
            private int itemType;

            public String getUser_id() {
                return user_id;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }

            public String getNo() {
                return no;
            }

            public String getName() {
                return name;
            }

            /**
             * Compared as text against "1"; any other value, including null, is not first-level.
             */
            public String getType() {
                return type;
            }

            public String getType_value() {
                return type_value;
            }

            public String getAmount() {
                return amount;
            }

            public String getMobile() {
                return mobile;
            }

            public RewardRulesBean getReward_rules() {
                return reward_rules;
            }

            public void setReward_rules(RewardRulesBean reward_rules) {
                this.reward_rules = reward_rules;
            }

            public String getFriends_count() {
                return friends_count;
            }

            public void setFriends_count(String friends_count) {
                this.friends_count = friends_count;
            }

            public String getTotal_amount() {
                return total_amount;
            }

            public void setTotal_amount(String total_amount) {
                this.total_amount = total_amount;
            }

            public int getItemType() {
                return itemType;
            }

            /**
             * itemType is not transient, so it is kept when the row is serialized into the
             * dialog's arguments.
             */
            public void setItemType(int itemType) {
                this.itemType = itemType;
            }
        }
    }
}
