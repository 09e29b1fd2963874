package com.norvizo.jinmaiwang.event;

/**
 * EventBus event: WeChat answered an authorization request with this code.
 */
public class WXEntryEvent {

    private String code;

    /**
     * The code WeChat returned, passed on unchanged.
     */
    public WXEntryEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
