package com.norvizo.jinmaiwang.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The invite reward rules. Serializable because it travels inside a team row
 * (FriendBean.ListBean.DataBean) that is put in a Bundle.
 */
public class RewardRulesBean implements Serializable {

    /**
     * Kept at 1 so rules saved in a Bundle still read back after fields are added.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Every nested type must stay Serializable, since serializing the rules serializes them as
     * well.
     */
    private Register register;
    /**
     * Gson fills this with an ArrayList, which is Serializable; a List implementation that is not
     * would break serialization.
     */
    private List<Withdraw> withdraw;
    private Enlightening enlightening;

    public Register getRegister() {
        return register;
    }

    public List<Withdraw> getWithdraw() {
        return withdraw;
    }

    public Enlightening getEnlightening() {
        return enlightening;
    }

    /**
     * The reward for a friend's registration.
     */
    public static class Register implements Serializable {

        private static final long serialVersionUID = 1L;

        private String title;
        private String message;
        private String amount_value;

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public String getAmount_value() {
            return amount_value;
        }
    }

    /**
     * One reward step for a friend's withdrawals.
     */
    public static class Withdraw implements Serializable {

        private static final long serialVersionUID = 1L;

        private String message;
        private String amount_value;

        public String getMessage() {
            return message;
        }

        public String getAmount_value() {
            return amount_value;
        }
    }

    /**
     * The commission rates on first- and second-level apprentices.
     */
    public static class Enlightening implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Rates are text as sent; nothing here checks or parses their format.
         */
        private String first_commission_rate;
        private String second_commission_rate;

        public String getFirst_commission_rate() {
            return first_commission_rate;
        }

        public String getSecond_commission_rate() {
            return second_commission_rate;
        }
    }
}
