/*
 * Member detail record passed as a Parcelable: id, nickname, avatar, last login time, three
 * contribution figures kept as strings, and a list of ApprenticeInfo items. writeToParcel and the
 * protected Parcel constructor must stay in step field by field, and CREATOR sends
 * createFromParcel to that constructor. ApprenticeInfo is Serializable rather than Parcelable, so
 * writeList and readList move each item through Java serialization.
 */
package com.norvizo.jinmaiwang.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MemberDetailBean implements Parcelable {
    private String id;                      //会员id
    private String nickname;                //会员名称
    private String headimgurl;              //会员头像
    private String last_login_time;         //最后登录时间
    private String today_contribution;      //今日贡献
    private String yesterday_contribution;  //昨日贡献
    private String total_contribution;      //累计贡献
    /**
     * Null when the object is built with the no-argument constructor and never given a list; after
     * unparceling it always holds an ArrayList.
     */
    private List<ApprenticeInfo> list;      //徒弟

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getLast_login_time() {
        return last_login_time;
    }

    public void setLast_login_time(String last_login_time) {
        this.last_login_time = last_login_time;
    }

    public String getToday_contribution() {
        return today_contribution;
    }

    public void setToday_contribution(String today_contribution) {
        this.today_contribution = today_contribution;
    }

    public String getYesterday_contribution() {
        return yesterday_contribution;
    }

    public void setYesterday_contribution(String yesterday_contribution) {
        this.yesterday_contribution = yesterday_contribution;
    }

    public String getTotal_contribution() {
        return total_contribution;
    }

    public void setTotal_contribution(String total_contribution) {
        this.total_contribution = total_contribution;
    }

    public List<ApprenticeInfo> getList() {
        return list;
    }

    public void setList(List<ApprenticeInfo> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor, so no special-contents flag is reported.
        return 0;
    }

    /**
     * Order here is id, nickname, headimgurl, last login, today, yesterday, total, list; the
     * Parcel constructor reads in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.nickname);
        dest.writeString(this.headimgurl);
        dest.writeString(this.last_login_time);
        dest.writeString(this.today_contribution);
        dest.writeString(this.yesterday_contribution);
        dest.writeString(this.total_contribution);
        // The list goes last, so the constructor's readList must also come last. The list's items
        // must be types a Parcel can write, which holds here because ApprenticeInfo is
        // Serializable.
        dest.writeList(this.list);
    }

    /**
     * Builds an instance whose fields, including list, stay null until their setters are called.
     */
    public MemberDetailBean() {
    }

    /**
     * Mirrors writeToParcel: seven strings first, then the list. Adding or reordering a field on
     * only one side misaligns every read that follows it.
     */
    protected MemberDetailBean(Parcel in) {
        this.id = in.readString();
        this.nickname = in.readString();
        this.headimgurl = in.readString();
        this.last_login_time = in.readString();
        this.today_contribution = in.readString();
        this.yesterday_contribution = in.readString();
        this.total_contribution = in.readString();
        // readList fills a list that already exists rather than returning one, so the list is
        // created first; the ApprenticeInfo class loader lets the serialized items be resolved.
        this.list = new ArrayList<ApprenticeInfo>();
        in.readList(this.list, ApprenticeInfo.class.getClassLoader());
    }

    /**
     * Android finds this static field by name to rebuild instances; newArray gives typed arrays of
     * this class.
     */
    public static final Parcelable.Creator<MemberDetailBean> CREATOR = new Parcelable.Creator<MemberDetailBean>() {
        @Override
        public MemberDetailBean createFromParcel(Parcel source) {
            return new MemberDetailBean(source);
        }

        @Override
        public MemberDetailBean[] newArray(int size) {
            return new MemberDetailBean[size];
        }
    };

    //徒弟子项
    public static class ApprenticeInfo implements Serializable {
        private String name;
        private String amount;
        private String amount_value;//金额
        /**
         * As an int, state stays 0 when no value is set.
         */
        private int state;          //状态

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getAmount_value() {
            return amount_value;
        }

        public void setAmount_value(String amount_value) {
            this.amount_value = amount_value;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
