/*
 * Holds one page of withdrawal records as nested plain types with getters only. The page wrapper's
 * data list holds the entries, and each entry carries its amount, creation time, bill title,
 * review state, failure remark and a nested payout mode.
 */
package com.norvizo.jinmaiwang.bean;

import java.util.List;

/**
 * One page of the user's withdrawals.
 */
public class WithdrawalRecordBean {

    /**
     * Stays null unless the response fills it, so callers must check it before reaching getData().
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    /**
     * The page wrapper; only its data is read.
     */
    public static class ListBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            /**
             * These field names follow the response's snake_case keys, and the getters keep them.
             */
            private WithdrawalModeBean withdrawal_mode;
            /**
             * Kept as the server's text; no date parsing happens here.
             */
            private String created_at;
            private String amount;
            private String bill_title;
            /**
             * 0 under review, 1 failed, 2 paid.
             */
            private int state;
            /**
             * Why a withdrawal failed.
             */
            private String remark;

            public WithdrawalModeBean getWithdrawal_mode() {
                return withdrawal_mode;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getAmount() {
                return amount;
            }

            public String getBill_title() {
                return bill_title;
            }

            public int getState() {
                return state;
            }

            public String getRemark() {
                return remark;
            }

            public static class WithdrawalModeBean {

                /**
                 * "alipay" or "wechat".
                 */
                private String mode;

                public String getMode() {
                    return mode;
                }
            }
        }
    }
}
