/*
 * Holds contribution amounts (total, today, yesterday) and a nested settings object, following the
 * key/value sample in the class comment. Amounts are text such as "0.00", and each accessor only
 * reads or writes its field.
 */
package com.norvizo.jinmaiwang.bean;

public class TeamMemberContributionBean {

    /**
     * total_amount : 0.00
     * today_amount : 0.00
     * yesterday_amount : 0.00
     * make_money_setting : {"is_show":"关闭","is_show_friends":"全部关闭"}
     */

    private String total_amount;
    /**
     * Amounts are Strings that keep the two-decimal text, so they must be parsed before any
     * arithmetic.
     */
    private String today_amount;
    private String yesterday_amount;
    /**
     * Stays null when the settings object is absent, so callers must check it before reading
     * is_show.
     */
    private MakeMoneySettingBean make_money_setting;

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getToday_amount() {
        return today_amount;
    }

    public void setToday_amount(String today_amount) {
        this.today_amount = today_amount;
    }

    public String getYesterday_amount() {
        return yesterday_amount;
    }

    public void setYesterday_amount(String yesterday_amount) {
        this.yesterday_amount = yesterday_amount;
    }

    public MakeMoneySettingBean getMake_money_setting() {
        return make_money_setting;
    }

    public void setMake_money_setting(MakeMoneySettingBean make_money_setting) {
        this.make_money_setting = make_money_setting;
    }

    /**
     * A distinct type from the nested class of the same name in TeamMemberMakeMoneySkillBean, even
     * though both declare the same three fields, so one cannot be assigned to the other.
     */
    public static class MakeMoneySettingBean {
        /**
         * is_show : 关闭
         * is_show_friends : 全部关闭
         */

        private String is_show;
        private String is_show_friends;
        /**
         * Absent from the sample above, so it stays null unless a value is supplied.
         */
        private String money_skill_pic;

        public String getIs_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public String getIs_show_friends() {
            return is_show_friends;
        }

        public void setIs_show_friends(String is_show_friends) {
            this.is_show_friends = is_show_friends;
        }

        public String getMoney_skill_pic() {
            return money_skill_pic;
        }

        public void setMoney_skill_pic(String money_skill_pic) {
            this.money_skill_pic = money_skill_pic;
        }
    }
}
