/*
 * Carries one int flag, sign_in_show, which stays 0 when it is never set.
 */
package com.norvizo.jinmaiwang.bean;

public class HomeSignInVisibilityBean {
    private int sign_in_show;

    public int getSign_in_show() {
        return sign_in_show;
    }

    public void setSign_in_show(int sign_in_show) {
        this.sign_in_show = sign_in_show;
    }
}
