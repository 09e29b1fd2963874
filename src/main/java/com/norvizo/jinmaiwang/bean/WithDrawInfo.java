/*
 * Holds the withdrawal notes shown for the two payment channels, each stored as an HTML fragment
 * inside a nested settings object.
 */
package com.norvizo.jinmaiwang.bean;

public class WithDrawInfo {

    /**
     * matter_setting : {"wechat_matter":"<p>注意微信一行字.</p><p>注意微信2行字2222222222222222222222222222222</p><p>注意微信3行字3333333333333333333333333</p><p>注意微信4行字44444444444</p>","alipay_matter":"<p>注意支付宝一行字，注意支付宝一行字.</p><p>注意支付宝2行字.</p><p>注意支付宝3行字.</p><p>注意支付宝4行字.</p>"}
     */

    private MatterSettingBean matter_setting;

    public MatterSettingBean getMatter_setting() {
        return matter_setting;
    }

    public void setMatter_setting(MatterSettingBean matter_setting) {
        this.matter_setting = matter_setting;
    }

    /**
     * Both fields hold HTML made of <p> paragraphs, as the sample shows. Shown as plain text, the
     * tags appear literally, so they need HTML rendering to display as paragraphs.
     */
    public static class MatterSettingBean {
        /**
         * wechat_matter : <p>注意微信一行字.</p><p>注意微信2行字2222222222222222222222222222222</p><p>注意微信3行字3333333333333333333333333</p><p>注意微信4行字44444444444</p>
         * alipay_matter : <p>注意支付宝一行字，注意支付宝一行字.</p><p>注意支付宝2行字.</p><p>注意支付宝3行字.</p><p>注意支付宝4行字.</p>
         */

        private String wechat_matter;
        /**
         * Stays null when the key is missing, as does wechat_matter, so callers must check before
         * rendering.
         */
        private String alipay_matter;

        public String getWechat_matter() {
            return wechat_matter;
        }

        public void setWechat_matter(String wechat_matter) {
            this.wechat_matter = wechat_matter;
        }

        public String getAlipay_matter() {
            return alipay_matter;
        }

        public void setAlipay_matter(String alipay_matter) {
            this.alipay_matter = alipay_matter;
        }
    }
}
