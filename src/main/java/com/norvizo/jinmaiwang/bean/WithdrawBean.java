package com.norvizo.jinmaiwang.bean;

/**
 * One withdrawal amount the user can choose.
 */
public class WithdrawBean {

    /**
     * Sent as money_id with a withdrawal.
     */
    private int id;
    private String amount;
    /**
     * Whether the amount is chosen; set by the app, not sent by the backend.
     */
    private transient boolean selected;

    public int getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
