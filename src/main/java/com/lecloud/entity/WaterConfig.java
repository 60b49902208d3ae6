/*
 * An immutable picture setting, fixed at construction.
 */
package com.lecloud.entity;

import java.io.Serializable;

/**
 * 水印/图标配置: a picture, where it links to, and its corner (1 to 4).
 */
public class WaterConfig implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String picUrl;
    private final String linkUrl;
    /**
     * The corner is kept as text, not a number.
     */
    private final String pos;

    public WaterConfig(String picUrl, String linkUrl, String pos) {
        this.picUrl = picUrl;
        this.linkUrl = linkUrl;
        this.pos = pos;
    }

    public String getPicUrl() {
        return picUrl;
    }

    /**
     * No getter exposes the link URL, so it is stored only.
     */
    public String getPos() {
        return pos;
    }
}
