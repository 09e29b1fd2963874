/*
 * Invite data made of five strings (title, description, icon, url and a content link) that travels
 * through Parcelable. CREATOR builds a new instance and reads the strings back in the same order
 * that writeToParcel writes them.
 */
package com.norvizo.jinmaiwang.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InviteBean implements Parcelable {
    private String invite_title;
    private String invite_desc;
    private String invite_icon;
    private String url;
    //邀请内容链接
    private String inviteContentLink;

    /**
     * Android finds this static field by name to rebuild instances. A Parcel has no field tags, so
     * the reads must follow writeToParcel's order exactly, or the values get shuffled without any
     * error.
     */
    public static Creator<InviteBean> CREATOR = new Creator<InviteBean>() {
        @Override
        public InviteBean createFromParcel(Parcel source) {
            InviteBean inviteBean = new InviteBean();
            inviteBean.invite_title = source.readString();
            inviteBean.invite_desc = source.readString();
            inviteBean.invite_icon = source.readString();
            inviteBean.url = source.readString();
            inviteBean.inviteContentLink = source.readString();
            return inviteBean;
        }

        @Override
        public InviteBean[] newArray(int size) {
            return new InviteBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order title, desc, icon, url, link. A field added here needs a matching
        // read at the same position in createFromParcel.
        dest.writeString(invite_title);
        dest.writeString(invite_desc);
        dest.writeString(invite_icon);
        dest.writeString(url);
        dest.writeString(inviteContentLink);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getInvite_title() {
        return invite_title;
    }

    public void setInvite_title(String invite_title) {
        this.invite_title = invite_title;
    }

    public String getInvite_desc() {
        return invite_desc;
    }

    public void setInvite_desc(String invite_desc) {
        this.invite_desc = invite_desc;
    }

    public String getInvite_icon() {
        return invite_icon;
    }

    public void setInvite_icon(String invite_icon) {
        this.invite_icon = invite_icon;
    }

    public void setInviteContentLink(String inviteContentLink) {
        this.inviteContentLink = inviteContentLink;
    }

    public String getInviteContentLink() {
        return inviteContentLink;
    }
}
