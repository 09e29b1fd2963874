/*
 * A ranking row nests a user object, of which only the name is mapped, beside the transmit income
 * kept as a string.
 */
package com.norvizo.jinmaiwang.bean;

/**
 * One row of the income ranking.
 */
public class RankPageBean {

    private User user;
    private String transmitIncome;

    public User getUser() {
        return user;
    }

    public String getTransmitIncome() {
        return transmitIncome;
    }

    public static class User {

        private String name;

        public String getName() {
            return name;
        }
    }
}
