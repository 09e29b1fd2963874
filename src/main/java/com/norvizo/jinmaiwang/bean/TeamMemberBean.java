/*
 * Holds one page of a team listing: totals for first-level, second-level and all friends, a today
 * figure, paging values and the member rows. Each getter and setter only reads or writes its field
 * and checks nothing. Field names such as per_page and member_id keep the underscore style of the
 * keys they carry, so renaming a field would break any mapping that matches fields to keys by
 * name.
 */
package com.norvizo.jinmaiwang.bean;

import java.util.List;

public class TeamMemberBean {

    private int firstFriendTotal;
    private int secondFriendTotal;
    private int friendTotal;
    /**
     * Kept as a String while the three friend totals are ints, so callers must parse it before
     * doing arithmetic; it stays null if never set.
     */
    private String todayTotal;
    /**
     * page and per_page are stored as given; nothing checks that they are positive or that the
     * list size matches per_page.
     */
    private int page;
    private int per_page;
    /**
     * Null until setList is called; the getter hands back the same list reference, so changes to
     * it show up here.
     */
    private List<ListBean> list;

    public int getFirstFriendTotal() {
        return firstFriendTotal;
    }

    public void setFirstFriendTotal(int firstFriendTotal) {
        this.firstFriendTotal = firstFriendTotal;
    }

    public int getSecondFriendTotal() {
        return secondFriendTotal;
    }

    public void setSecondFriendTotal(int secondFriendTotal) {
        this.secondFriendTotal = secondFriendTotal;
    }

    public int getFriendTotal() {
        return friendTotal;
    }

    public void setFriendTotal(int friendTotal) {
        this.friendTotal = friendTotal;
    }

    public String getTodayTotal() {
        return todayTotal;
    }

    public void setTodayTotal(String todayTotal) {
        this.todayTotal = todayTotal;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPer_page() {
        return per_page;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One row of the listing, holding profile fields, level data, an image with its size, and the
     * same four totals as the outer class.
     */
    public static class ListBean {
        /**
         * Starts at 2, so any row built without a call to setItemType reports 2.
         */
        private int itemType = 2;
        private String member_id;
        private String head_imgurl;
        private String nickname;
        private String mobile;
        private String total;
        private String trans_level;
        private String trans_member_name;

        /**
         * memberName and levelCode are separate fields from trans_member_name and trans_level;
         * setting one pair never touches the other.
         */
        private String memberName;
        private String levelCode;


        private String earning_skill;
        /**
         * Width and height are ints that stay 0 when unset, so a size of 0 means no value was
         * supplied.
         */
        private int earning_skill_image_width;
        private int earning_skill_image_height;

        /**
         * These totals are separate copies of the outer bean's totals; nothing keeps the two sets
         * in step.
         */
        private int firstFriendTotal;
        private int secondFriendTotal;
        private int friendTotal;
        private String todayTotal;

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getHead_imgurl() {
            return head_imgurl;
        }

        public void setHead_imgurl(String head_imgurl) {
            this.head_imgurl = head_imgurl;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getTrans_level() {
            return trans_level;
        }

        public void setTrans_level(String trans_level) {
            this.trans_level = trans_level;
        }

        public String getTrans_member_name() {
            return trans_member_name;
        }

        public void setTrans_member_name(String trans_member_name) {
            this.trans_member_name = trans_member_name;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getLevelCode() {
            return levelCode;
        }

        public void setLevelCode(String levelCode) {
            this.levelCode = levelCode;
        }

        public String getEarning_skill() {
            return earning_skill;
        }

        public void setEarning_skill(String earning_skill) {
            this.earning_skill = earning_skill;
        }

        public int getEarning_skill_image_width() {
            return earning_skill_image_width;
        }

        public void setEarning_skill_image_width(int earning_skill_image_width) {
            this.earning_skill_image_width = earning_skill_image_width;
        }

        public int getEarning_skill_image_height() {
            return earning_skill_image_height;
        }

        public void setEarning_skill_image_height(int earning_skill_image_height) {
            this.earning_skill_image_height = earning_skill_image_height;
        }

        public int getFirstFriendTotal() {
            return firstFriendTotal;
        }

        public void setFirstFriendTotal(int firstFriendTotal) {
            this.firstFriendTotal = firstFriendTotal;
        }

        public int getSecondFriendTotal() {
            return secondFriendTotal;
        }

        public void setSecondFriendTotal(int secondFriendTotal) {
            this.secondFriendTotal = secondFriendTotal;
        }

        public int getFriendTotal() {
            return friendTotal;
        }

        public void setFriendTotal(int friendTotal) {
            this.friendTotal = friendTotal;
        }

        public String getTodayTotal() {
            return todayTotal;
        }

        public void setTodayTotal(String todayTotal) {
            this.todayTotal = todayTotal;
        }
    }
}
