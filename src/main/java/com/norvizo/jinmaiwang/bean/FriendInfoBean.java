package com.norvizo.jinmaiwang.bean;

import java.util.List;

/**
 * A friend found by id, with the rewards that friend can bring.
 */
public class FriendInfoBean {

    /**
     * An absent key leaves this null rather than empty.
     */
    private List<Reward> reward_list;

    public List<Reward> getReward_list() {
        return reward_list;
    }

    public static class Reward {

        private String name;
        private String amount_value;
        /**
         * 0 not obtained yet, 1 obtained.
         */
        private int state;

        public String getName() {
            return name;
        }

        public String getAmount_value() {
            return amount_value;
        }

        /**
         * A missing key parses as 0, so an absent state reads as not obtained.
         */
        public int getState() {
            return state;
        }
    }
}
