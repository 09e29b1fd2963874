/*
 * Models a version-check reply: a status string, an int code and a data block. The data block
 * declares only the Android settings. The iOS settings in the sample have no field here, so
 * nothing in this class can hold them. Each accessor only reads or writes its field.
 */
package com.norvizo.jinmaiwang.bean;

public class VersionUpdateBean {

    /**
     * status : ok
     * code : 1000
     * data : {"version_ios_setting":{"ios_version_name":"1.0.1","ios_version_number":"101","ios_type":"0","ios_content":"发布新版本：","ios_path":"https://www.baidu.com/"},"version_android_setting":{"android_version_name":"1.0.1","android_version_number":"101","android_type":0,"android_content":"发布新版本:","android_path":"https://www.baidu.com/"}}
     */

    private String status;
    /**
     * An int, unlike status, which is a String; the sample carries 1000.
     */
    private int code;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Declares only version_android_setting, so the version_ios_setting object shown in the sample
     * has no matching field.
     */
    public static class DataBean {
        /**
         * version_ios_setting : {"ios_version_name":"1.0.1","ios_version_number":"101","ios_type":"0","ios_content":"发布新版本：","ios_path":"https://www.baidu.com/"}
         * version_android_setting : {"android_version_name":"1.0.1","android_version_number":"101","android_type":0,"android_content":"发布新版本:","android_path":"https://www.baidu.com/"}
         */

        private VersionAndroidSettingBean version_android_setting;


        public VersionAndroidSettingBean getVersion_android_setting() {
            return version_android_setting;
        }

        public void setVersion_android_setting(VersionAndroidSettingBean version_android_setting) {
            this.version_android_setting = version_android_setting;
        }

        /**
         * The Android version name, number, type, text and download path, each stored as given
         * with no checks.
         */
        public static class VersionAndroidSettingBean {
            /**
             * android_version_name : 1.0.1
             * android_version_number : 101
             * android_type : 0
             * android_content : 发布新版本:
             * android_path : https://www.baidu.com/
             */

            private String android_version_name;
            /**
             * The version number is a String such as "101". Compared as text,
             * "101".compareTo("99") is negative, so it must be parsed to an int before it is
             * compared with an installed version.
             */
            private String android_version_number;
            /**
             * An int here, while the sample's ios_type is the string "0"; the two values differ in
             * type as well as platform.
             */
            private int android_type;
            private String android_content;
            /**
             * A URL string kept as is; nothing checks its format.
             */
            private String android_path;

            public String getAndroid_version_name() {
                return android_version_name;
            }

            public void setAndroid_version_name(String android_version_name) {
                this.android_version_name = android_version_name;
            }

            public String getAndroid_version_number() {
                return android_version_number;
            }

            public void setAndroid_version_number(String android_version_number) {
                this.android_version_number = android_version_number;
            }

            public int getAndroid_type() {
                return android_type;
            }

            public void setAndroid_type(int android_type) {
                this.android_type = android_type;
            }

            public String getAndroid_content() {
                return android_content;
            }

            public void setAndroid_content(String android_content) {
                this.android_content = android_content;
            }

            public String getAndroid_path() {
                return android_path;
            }

            public void setAndroid_path(String android_path) {
                this.android_path = android_path;
            }
        }

    }
}
