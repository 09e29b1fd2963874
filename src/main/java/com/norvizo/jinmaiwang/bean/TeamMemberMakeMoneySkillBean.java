/*
 * Wraps a single settings object whose fields match the nested settings of the contribution bean,
 * for responses that carry only that object.
 */
package com.norvizo.jinmaiwang.bean;

public class TeamMemberMakeMoneySkillBean {
    /**
     * make_money_setting : {"is_show":"关闭","is_show_friends":"一级好友开启"}
     */

    private MakeMoneySettingBean make_money_setting;

    public MakeMoneySettingBean getMake_money_setting() {
        return make_money_setting;
    }

    public void setMake_money_setting(MakeMoneySettingBean make_money_setting) {
        this.make_money_setting = make_money_setting;
    }

    /**
     * Has the same fields as the contribution bean's nested class but is a separate type, so
     * values must be copied field by field between them.
     */
    public static class MakeMoneySettingBean {
        /**
         * is_show : 关闭
         * is_show_friends : 一级好友开启
         */

        private String is_show;
        private String is_show_friends;
        /**
         * Not shown in the sample, so it stays null when the value is absent.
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
