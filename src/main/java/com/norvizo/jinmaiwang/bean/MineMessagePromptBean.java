/*
 * Five int fields, isRead, isReadMessage, isReadNotice, isReadMyArticleUpload and task, each with
 * a plain getter and setter and no logic.
 */
package com.norvizo.jinmaiwang.bean;

public class MineMessagePromptBean {
    private int isRead;
    private int isReadMessage;
    private int isReadNotice;
    private int isReadMyArticleUpload;
    /**
     * task has no isRead prefix but is stored the same way; like the others, it stays 0 when
     * unset.
     */
    private int task;

    public int getTask() {
        return task;
    }

    public void setTask(int task) {
        this.task = task;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getIsReadMessage() {
        return isReadMessage;
    }

    public void setIsReadMessage(int isReadMessage) {
        this.isReadMessage = isReadMessage;
    }

    public int getIsReadNotice() {
        return isReadNotice;
    }

    public void setIsReadNotice(int isReadNotice) {
        this.isReadNotice = isReadNotice;
    }

    public int getIsReadMyArticleUpload() {
        return isReadMyArticleUpload;
    }

    public void setIsReadMyArticleUpload(int isReadMyArticleUpload) {
        this.isReadMyArticleUpload = isReadMyArticleUpload;
    }
}
