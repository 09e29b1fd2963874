/*
 * Maps a customer_service_setting object onto a nested holder that carries a service number and a
 * WeChat QR code string.
 */
package com.norvizo.jinmaiwang.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomServiceBean {
    /**
     * Gson reads the key customer_service_setting into this field, so the Java name can change but
     * the annotation value must keep matching the server's key.
     */
    @SerializedName("customer_service_setting")
    private CustomServiceInfo info;

    public CustomServiceInfo getInfo() {
        return info;
    }

    public void setInfo(CustomServiceInfo info) {
        this.info = info;
    }

    public static class CustomServiceInfo implements Serializable {
        private String customer_service_num;
        private String wechat_qr_code;

        public String getWechat_qr_code() {
            return wechat_qr_code;
        }

        public void setWechat_qr_code(String wechat_qr_code) {
            this.wechat_qr_code = wechat_qr_code;
        }

        public String getCustomer_service_num() {
            return customer_service_num;
        }

        public void setCustomer_service_num(String customer_service_num) {
            this.customer_service_num = customer_service_num;
        }
    }
}
