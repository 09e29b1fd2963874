/*
 * Sign-in screen data: streak length, today's sign-in flag, a reward list by day, notice text, a
 * title, an image with its width and height, content text, and a full-attendance reward.
 * SignConfBean and FullAttendanceBean both pair an int day with a String reward, but they are
 * separate types, so neither can stand in for the other.
 */
package com.norvizo.jinmaiwang.bean;

import java.util.List;

public class SignInInitDataBean {
    private int consecutiveDays;
    /**
     * An int flag, not a boolean; like consecutiveDays, it stays 0 when unset.
     */
    private int ifSignInToday;
    /**
     * Null if never set, since no empty list is created here, so check it before iterating.
     */
    private List<SignConfBean> signConf;
    private String notice;
    private String sign_in_title;
    private String sign_in_image;
    /**
     * Width and height are ints kept apart from the image URL. Both stay 0 when unset, so a ratio
     * such as width / height would divide by zero.
     */
    private int sign_in_image_width;
    private int sign_in_image_height;
    private String sign_in_content;
    /**
     * Null until set; there is no fallback object.
     */
    private FullAttendanceBean full_attendance;

    public FullAttendanceBean getFull_attendance() {
        return full_attendance;
    }

    public void setFull_attendance(FullAttendanceBean full_attendance) {
        this.full_attendance = full_attendance;
    }

    public int getIfSignInToday() {
        return ifSignInToday;
    }

    public void setIfSignInToday(int ifSignInToday) {
        this.ifSignInToday = ifSignInToday;
    }

    public int getConsecutiveDays() {
        return consecutiveDays;
    }

    public void setConsecutiveDays(int consecutiveDays) {
        this.consecutiveDays = consecutiveDays;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getSign_in_title() {
        return sign_in_title;
    }

    public void setSign_in_title(String sign_in_title) {
        this.sign_in_title = sign_in_title;
    }

    public String getSign_in_image() {
        return sign_in_image;
    }

    public void setSign_in_image(String sign_in_image) {
        this.sign_in_image = sign_in_image;
    }

    public int getSign_in_image_width() {
        return sign_in_image_width;
    }

    public void setSign_in_image_width(int sign_in_image_width) {
        this.sign_in_image_width = sign_in_image_width;
    }

    public int getSign_in_image_height() {
        return sign_in_image_height;
    }

    public void setSign_in_image_height(int sign_in_image_height) {
        this.sign_in_image_height = sign_in_image_height;
    }

    public String getSign_in_content() {
        return sign_in_content;
    }

    public void setSign_in_content(String sign_in_content) {
        this.sign_in_content = sign_in_content;
    }

    public List<SignConfBean> getSignConf() {
        return signConf;
    }

    public void setSignConf(List<SignConfBean> signConf) {
        this.signConf = signConf;
    }

    /**
     * One signConf entry: an int day paired with its reward text. Nothing here checks the order of
     * days or that each day is unique.
     */
    public static class SignConfBean {

        private int day;
        private String reward;

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public String getReward() {
            return reward;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }
    }

    /**
     * Same shape as SignConfBean but a separate class, used only for the full_attendance field.
     */
    public static class FullAttendanceBean {
        private int day;
        private String reward;

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public String getReward() {
            return reward;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }
    }
}
