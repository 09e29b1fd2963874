package com.norvizo.jinmaiwang.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Whether the sign-in page shows recommended articles before signing in, and which.
 */
public class SignInIsShowRecommedArticleDialogBean {

    /**
     * 0 sign in at once; otherwise show the articles.
     */
    private int isShow;
    private List<ListBean> list;

    /**
     * A missing key parses as 0, which means signing in at once.
     */
    public int getIsShow() {
        return isShow;
    }

    /**
     * Null when the key is absent, whatever isShow says.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * One recommended article. Parcelable because the dialog gets the list in its arguments.
     */
    public static class ListBean implements Parcelable {

        private int id;
        private String title;
        private String price;

        /**
         * Used by Gson.
         */
        public ListBean() {
        }

        /**
         * Reads in the order writeToParcel writes: id, title, price; change both or neither.
         */
        protected ListBean(Parcel in) {
            id = in.readInt();
            title = in.readString();
            price = in.readString();
        }

        /**
         * Android looks up this public static CREATOR field by name; without it unparceling fails.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        @Override
        public int describeContents() {
            // 0 because no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(title);
            dest.writeString(price);
        }
    }
}
