package com.norvizo.jinmaiwang.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * String checks and small conversions.
 */
public class StringUtils {

    /**
     * Mainland mobile number: 11 digits starting with 1.
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^1\\d{10}$");

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean notEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    public static boolean isPhoneNum(String str) {
        // No trimming is done: spaces or a "+86" prefix make the number invalid.
        return str != null && PHONE_PATTERN.matcher(str).matches();
    }

    public static boolean notPhoneNum(String str) {
        return !isPhoneNum(str);
    }

    /**
     * True when the string holds exactly one character (one digit box of the code input).
     */
    public static boolean isLength1(String str) {
        // length() counts UTF-16 units, so one emoji has length 2 and fails.
        return str != null && str.length() == 1;
    }

    /**
     * Trims the URL and adds "http://" when it has no scheme, so a WebView can load it.
     */
    public static String getWebViewUrl(String url) {
        if (url == null) {
            return "";
        }
        String trimmed = url.trim();
        // Any "://" counts as a scheme and passes unchanged; an empty or blank url gives "".
        if (trimmed.isEmpty() || trimmed.contains("://")) {
            return trimmed;
        }
        return "http://" + trimmed;
    }

    /**
     * Drops the dot and what follows it: "12.0" becomes "12".
     */
    public static String substringBeforePoint(String str) {
        if (str == null) {
            return "";
        }
        int index = str.indexOf('.');
        // Only the first dot counts: "1.2.3" gives "1". A string without a dot comes back
        // unchanged.
        return index < 0 ? str : str.substring(0, index);
    }
}
