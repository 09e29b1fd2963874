package com.norvizo.jinmaiwang.bean;

import java.util.List;

/**
 * Valid visits per hour of one day, for the trend chart.
 */
public class TrendChartDailyBean {

    /**
     * Nothing here orders the entries or fills missing hours, so the list need not hold 24 items
     * in order.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * Hour of the day, 0 to 23.
         */
        private int hour;
        private int valid_visit;

        public int getHour() {
            return hour;
        }

        public int getValid_visit() {
            return valid_visit;
        }
    }
}
