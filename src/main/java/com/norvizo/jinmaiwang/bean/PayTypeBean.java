package com.norvizo.jinmaiwang.bean;

/**
 * The user's withdrawal methods and which of them are offered.
 */
public class PayTypeBean {

    private AccountBean alipay;
    private AccountBean wechat;
    /**
     * "1" when Alipay is offered.
     */
    private String is_show_alipay;
    /**
     * "1" when WeChat is offered.
     */
    private String is_show_wechat;

    public AccountBean getAlipay() {
        return alipay;
    }

    public AccountBean getWechat() {
        return wechat;
    }

    /**
     * Any value other than "1", including null, leaves Alipay out.
     */
    public String getIs_show_alipay() {
        return is_show_alipay;
    }

    /**
     * The same rule applies as for is_show_alipay.
     */
    public String getIs_show_wechat() {
        return is_show_wechat;
    }

    /**
     * One bound method; null or an empty account when it is not bound.
     */
    public static class AccountBean {

        /**
         * The withdrawal_mode_id sent with a withdrawal.
         */
        private String id;
        /**
         * Alipay account, or WeChat nickname.
         */
        private String account;

        /**
         * Null or empty on an unbound method, which then has nothing to send as
         * withdrawal_mode_id.
         */
        public String getId() {
            return id;
        }

        public String getAccount() {
            return account;
        }
    }
}
