/*
 * Serializable holder for a pair of image URLs (max and min) and a style code, with STYLE_1 and
 * STYLE_2 as the named style values.
 */
package com.norvizo.jinmaiwang.bean;

import java.io.Serializable;

public class InviteImagesBean implements Serializable {
    public static final int STYLE_1 = 1;
    public static final int STYLE_2 = 2;

    /**
     * The named values are STYLE_1 and STYLE_2; an unset style stays 0, which matches neither of
     * them.
     */
    private int style;
    private String image_max_url;

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    private String image_min_url;

    public void setImage_max_url(String image_max_url) {
        this.image_max_url = image_max_url;
    }

    public void setImage_min_url(String image_min_url) {
        this.image_min_url = image_min_url;
    }

    public String getImage_max_url() {
        return image_max_url;
    }

    public String getImage_min_url() {
        return image_min_url;
    }
}
