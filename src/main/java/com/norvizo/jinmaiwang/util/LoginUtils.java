package com.norvizo.jinmaiwang.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Login state kept in the SharedPreferences file "login_info": the token, the mobile number and
 * the level code of the logged-in account.
 */
public class LoginUtils {

    private static final String SP_NAME = "login_info";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_MOBILE = "mobile";
    private static final String KEY_LEVEL_CODE = "level_code";

    /**
     * LoginBean.levelCode of an agency account (the agency login, whose team tab is the agency
     * one).
     */
    public static final String LEVEL_CODE_AGENCY = "agency";
    /**
     * LoginBean.levelCode of an ordinary member (phone, WeChat or password login).
     */
    public static final String LEVEL_CODE_MEMBER = "member";

    /**
     * Uses the context from ContextUtil, so none of these methods needs a Context argument.
     */
    private static SharedPreferences sp() {
        return ContextUtil.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Logged in means a non-empty token; the mobile number and level code play no part.
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    public static boolean notLogin() {
        return !isLogin();
    }

    /**
     * Never null: the token is appended to web page URLs.
     */
    public static String getToken() {
        return sp().getString(KEY_TOKEN, "");
    }

    public static void saveToken(String token) {
        // apply writes in the background; reads in this process see the new value at once.
        sp().edit().putString(KEY_TOKEN, token).apply();
    }

    public static String getMobile() {
        return sp().getString(KEY_MOBILE, "");
    }

    public static void saveMobile(String mobile) {
        sp().edit().putString(KEY_MOBILE, mobile).apply();
    }

    public static void saveLevelCode(String levelCode) {
        sp().edit().putString(KEY_LEVEL_CODE, levelCode).apply();
    }

    /**
     * With no level code saved, isAgency and isMember are both false.
     */
    public static boolean isAgency() {
        return LEVEL_CODE_AGENCY.equals(sp().getString(KEY_LEVEL_CODE, ""));
    }

    public static boolean isMember() {
        return LEVEL_CODE_MEMBER.equals(sp().getString(KEY_LEVEL_CODE, ""));
    }

    /**
     * Forgets the whole login: token, mobile number and level code.
     */
    public static void logout() {
        // clear() removes every key in "login_info", including any key added to this file later.
        sp().edit().clear().apply();
    }
}
