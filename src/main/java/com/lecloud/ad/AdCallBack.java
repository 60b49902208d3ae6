package com.lecloud.ad;

import com.lecloud.ad.types.BaseAdElement;

import java.util.ArrayList;

/**
 * 广告结果: code 1 with the joined stream, its length and the ads; 2 when joining failed; 3 when
 * there are no ads.
 */
public interface AdCallBack {

    void onAdBack(int code, String url, int duration, ArrayList<BaseAdElement> ads);
}
