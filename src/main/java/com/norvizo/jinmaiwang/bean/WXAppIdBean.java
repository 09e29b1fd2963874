package com.norvizo.jinmaiwang.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The third-party apps whose WeChat app ids a share goes through (group for WeChat chats, circle
 * for Moments), and the texts of the dialog that offers to download them when none is installed.
 */
public class WXAppIdBean {

    private String title;
    private String subtitle;
    private String precautions_title;
    private String precautions_content;
    /**
     * GroupBean is neither Parcelable nor Serializable, so unlike circle this list cannot travel
     * in arguments.
     */
    private List<GroupBean> group;
    /**
     * Gson fills it as an ArrayList, which the third-app dialog puts in its arguments.
     */
    private List<CircleBean> circle;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getPrecautions_title() {
        return precautions_title;
    }

    public String getPrecautions_content() {
        return precautions_content;
    }

    public List<GroupBean> getGroup() {
        return group;
    }

    public List<CircleBean> getCircle() {
        return circle;
    }

    /**
     * A third-party app for sharing to WeChat chats.
     */
    public static class GroupBean {

        /**
         * The app's WeChat app id.
         */
        private String app_id;
        /**
         * The app's Android package name.
         */
        private String package_name;

        public String getApp_id() {
            return app_id;
        }

        public String getPackage_name() {
            return package_name;
        }
    }

    /**
     * A third-party app for sharing to WeChat Moments. Parcelable because the third-app dialog
     * gets the list in its arguments.
     */
    public static class CircleBean implements Parcelable {

        /**
         * The app's WeChat app id.
         */
        private String app_id;
        /**
         * The app's Android package name.
         */
        private String package_name;
        private String name;
        /**
         * Icon image URL.
         */
        private String icon;
        /**
         * Download page URL.
         */
        private String down_url;

        /**
         * Used by Gson.
         */
        public CircleBean() {
        }

        /**
         * Reads in writeToParcel's order: app_id, package_name, name, icon, down_url; change both
         * together.
         */
        protected CircleBean(Parcel in) {
            app_id = in.readString();
            package_name = in.readString();
            name = in.readString();
            icon = in.readString();
            down_url = in.readString();
        }

        /**
         * Android finds this public static CREATOR field by name; without it the list in the
         * dialog's arguments cannot be read.
         */
        public static final Creator<CircleBean> CREATOR = new Creator<CircleBean>() {
            @Override
            public CircleBean createFromParcel(Parcel in) {
                return new CircleBean(in);
            }

            @Override
            public CircleBean[] newArray(int size) {
                return new CircleBean[size];
            }
        };

        public String getApp_id() {
            return app_id;
        }

        public String getPackage_name() {
            return package_name;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getDown_url() {
            return down_url;
        }

        @Override
        public int describeContents() {
            // 0 because no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString accepts null and readString returns it, so unset fields survive the
            // round trip.
            dest.writeString(app_id);
            dest.writeString(package_name);
            dest.writeString(name);
            dest.writeString(icon);
            dest.writeString(down_url);
        }
    }
}
