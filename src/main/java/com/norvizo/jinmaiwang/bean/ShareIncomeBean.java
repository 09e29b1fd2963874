/*
 * Flat record for one share-income entry: the ints id, type and articleId, plus strings for the
 * amount, dates, image, title and jump links, and the sharer's display name and avatar. Each field
 * has a plain getter and setter with no checks. Fields are declared in several places among the
 * accessors, which changes nothing about how they behave.
 */
package com.norvizo.jinmaiwang.bean;

public class ShareIncomeBean {

    /**
     * int fields stay 0 when unset, so an id or type of 0 cannot be told apart from a missing
     * value.
     */
    private int id;
    private int type;
    private String tag_value;
    private String video_time;
    private String share_img;
    /**
     * amount is kept as text, so any formatting the source sends, such as a sign or decimal
     * places, is stored unchanged.
     */
    private String amount;
    private String memberId;
    /**
     * Three time-like fields exist, trans_date, transTime and created_at, each a separate String;
     * none is parsed from another or derived from it.
     */
    private String trans_date;
    private String bill_num;

    public void setBill_num(String bill_num) {
        this.bill_num = bill_num;
    }

    public String getBill_num() {
        return bill_num;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTag_value() {
        return tag_value;
    }

    public void setTag_value(String tag_value) {
        this.tag_value = tag_value;
    }

    public String getVideo_time() {
        return video_time;
    }

    public void setVideo_time(String video_time) {
        this.video_time = video_time;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * jumpUrl and articleJumpPath are separate strings; nothing here chooses one over the other.
     */
    private String jumpUrl;

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    private String created_at;
    private String title;
    /**
     * articleId is an int while memberId is a String, so the two ids need converting before they
     * can be compared.
     */
    private int articleId;
    private String transTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTransTime() {
        return transTime;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    private String articleJumpPath;

    public String getArticleJumpPath() {
        return articleJumpPath;
    }

    public void setArticleJumpPath(String articleJumpPath) {
        this.articleJumpPath = articleJumpPath;
    }

    //分享人昵称
    private String showName;
    //分享人头像
    private String headImgUrl;

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getTrans_date() {
        return trans_date;
    }

    public void setTrans_date(String trans_date) {
        this.trans_date = trans_date;
    }
}
