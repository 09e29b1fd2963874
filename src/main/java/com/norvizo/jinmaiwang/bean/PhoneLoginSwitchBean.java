/*
 * Unwraps the mobile_phone_login_switch_setting object into SwitchSetting, whose only field holds
 * the value of the key switch as a String.
 */
package com.norvizo.jinmaiwang.bean;

import com.google.gson.annotations.SerializedName;

public class PhoneLoginSwitchBean {
    @SerializedName("mobile_phone_login_switch_setting")
    private SwitchSetting switch_setting;

    public SwitchSetting getSwitch_setting() {
        return switch_setting;
    }

    public void setSwitch_setting(SwitchSetting switch_setting) {
        this.switch_setting = switch_setting;
    }

    public static class SwitchSetting {
        /**
         * Renamed because switch is a Java keyword and cannot be used as a field name.
         */
        @SerializedName("switch")
        private String loginSwitch;

        public String getLoginSwitch() {
            return loginSwitch;
        }

        public void setLoginSwitch(String loginSwitch) {
            this.loginSwitch = loginSwitch;
        }
    }
}
