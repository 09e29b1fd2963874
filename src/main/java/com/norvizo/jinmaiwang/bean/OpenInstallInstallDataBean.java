package com.norvizo.jinmaiwang.bean;

/**
 * The install parameters OpenInstall hands over.
 */
public class OpenInstallInstallDataBean {

    /**
     * The inviter's invite code.
     */
    private String e;

    /**
     * Null when the install parameters carry no e key.
     */
    public String getE() {
        return e;
    }
}
