package com.norvizo.jinmaiwang.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Decimal arithmetic on number strings.
 */
public class MathUtils {

    /**
     * a / b with 4 decimals, rounded half up ("1026" / "690" gives "1.4870").
     */
    public static String divide(String a, String b) {
        // Throws NumberFormatException for a string that is not a number, and ArithmeticException
        // when b is zero.
        return new BigDecimal(a).divide(new BigDecimal(b), 4, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * a * b with 2 decimals, rounded half up; the result always contains a "." ("1.4870" * "340"
     * gives "505.58").
     */
    public static String multiply(String a, String b) {
        // toPlainString never uses exponent notation such as "1E+3".
        return new BigDecimal(a).multiply(new BigDecimal(b)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
