/*
 * Holds a team member income page as read-only data: three totals and one page of per-member rows,
 * each with avatar, shown name, member id and amount.
 */
package com.norvizo.jinmaiwang.bean;

import java.util.List;

/**
 * A team member income page: the totals and one page of records.
 */
public class IncomeRecordBean {

    /**
     * Totals are strings, not numbers, so any arithmetic on them needs parsing first.
     */
    private String todayMoney;
    private String yesterdayMoney;
    private String thirtyDaysTotalMoney;
    /**
     * Null when the response has no list key.
     */
    private List<ListBean> list;

    public String getTodayMoney() {
        return todayMoney;
    }

    public String getYesterdayMoney() {
        return yesterdayMoney;
    }

    public String getThirtyDaysTotalMoney() {
        return thirtyDaysTotalMoney;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String head_img_url;
        private String show_name;
        private String member_id;
        private String amount;

        public String getHead_img_url() {
            return head_img_url;
        }

        public String getShow_name() {
            return show_name;
        }

        public String getMember_id() {
            return member_id;
        }

        public String getAmount() {
            return amount;
        }
    }
}
