package com.norvizo.jinmaiwang.bean;

/**
 * A task reward waiting in a red packet.
 */
public class TaskCenterTaskDetailBean {

    /**
     * Sent back as the activity id to claim the reward.
     */
    private int id;
    private String amount;

    /**
     * An absent key yields 0, which is then sent back as the id.
     */
    public int getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }
}
