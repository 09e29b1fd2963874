package com.norvizo.jinmaiwang.bean;

/**
 * The result of a sign-in, shown in the success dialog.
 */
public class SignInBean {

    private String amount;
    private String describe;
    private String buttonText;

    public String getAmount() {
        return amount;
    }

    public String getDescribe() {
        return describe;
    }

    /**
     * An absent key gives null, not an empty label.
     */
    public String getButtonText() {
        return buttonText;
    }
}
