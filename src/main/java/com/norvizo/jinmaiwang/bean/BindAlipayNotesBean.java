/*
 * Response holder with one nested object carrying two strings, wechat_matter and alipay_matter;
 * with no @SerializedName here, the field names themselves must match the keys in the data.
 */
package com.norvizo.jinmaiwang.bean;

public class BindAlipayNotesBean extends BaseEntity {
    private MatterSettingBean matter_setting;

    public MatterSettingBean getMatter_setting() {
        return matter_setting;
    }

    public void setMatter_setting(MatterSettingBean matter_setting) {
        this.matter_setting = matter_setting;
    }

    /**
     * Plain holder for the two strings; unlike the outer class, it extends nothing.
     */
    public static class MatterSettingBean {
        private String wechat_matter;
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
