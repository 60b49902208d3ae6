package com.lecloud.ad;

import com.lecloud.ad.types.BaseAdElement;

import java.io.Serializable;
import java.util.List;

/**
 * 广告播放信息: the joined stream of the ads before a video, its length in seconds and the ads in
 * it, in order.
 */
public class AdPlayInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public String muri;
    public int duration;
    public List<BaseAdElement> adElementMimes;

    public AdPlayInfo(String muri, int duration, List<BaseAdElement> adElementMimes) {
        this.muri = muri;
        this.duration = duration;
        this.adElementMimes = adElementMimes;
    }
}
