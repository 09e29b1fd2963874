/*
 * Holds a single jumpPath string through a plain getter and setter.
 */
package com.norvizo.jinmaiwang.bean;

public class FaceToFaceInviteBean {

    private String jumpPath;

    public String getJumpPath() {
        return jumpPath;
    }

    public void setJumpPath(String jumpPath) {
        this.jumpPath = jumpPath;
    }
}
