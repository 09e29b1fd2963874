/*
 * Nests three levels: the response holds groups, each group is one task kind with a code and name,
 * and each group holds its activities with texts, a reward amount, a done state and a jump URL.
 * All fields are read-only after parsing.
 */
package com.norvizo.jinmaiwang.bean;

import java.util.List;

/**
 * The task center: one group per task kind.
 */
public class TaskCenterBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * "1001" newbie tasks, "1002" daily tasks.
         */
        private String code;
        private String name;
        /**
         * Null when the group carries no activitys key.
         */
        private List<ActivitysBean> activitys;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public List<ActivitysBean> getActivitys() {
            return activitys;
        }

        public static class ActivitysBean {

            private String activity_code;
            private String activity_name;
            private String description;
            private String amount;
            /**
             * -1 no button, 0 to do, 1 reward to claim, 2 done.
             */
            private int done;
            private String jump_url;

            public String getActivity_code() {
                return activity_code;
            }

            public String getActivity_name() {
                return activity_name;
            }

            public String getDescription() {
                return description;
            }

            public String getAmount() {
                return amount;
            }

            /**
             * Callers compare this raw int against the -1 to 2 states documented on the field;
             * nothing here restricts the value to that range.
             */
            public int getDone() {
                return done;
            }

            public String getJump_url() {
                return jump_url;
            }
        }
    }
}
