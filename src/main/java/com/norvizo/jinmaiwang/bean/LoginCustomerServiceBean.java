/*
 * Holds a single string through a getter and setter, with no checks or default.
 */
package com.norvizo.jinmaiwang.bean;

/**
 * 未登录客服
 */
public class LoginCustomerServiceBean {

    private String customerServiceTips;

    public String getCustomerServiceTips() {
        return customerServiceTips;
    }

    public void setCustomerServiceTips(String customerServiceTips) {
        this.customerServiceTips = customerServiceTips;
    }
}
