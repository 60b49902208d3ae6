/*
 * Adds watermark images loaded over the network to a container at one of four corners, and shows,
 * hides or removes them as a group. Each image's tag is "watermark" plus its location plus its
 * URL. That tag stops duplicates in addWatermark and lets show, hide and remove find watermark
 * children by prefix. The layout rules only work when the container is a RelativeLayout.
 * addWatermark leaves every watermark hidden, so show has to be called to make them visible.
 */
package com.letv.universal.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lecloud.leutils.PxUtils;
import com.lecloud.volley.RequestQueue;
import com.lecloud.volley.toolbox.ImageLoader;
import com.lecloud.volley.toolbox.NetworkImageView;
import com.lecloud.volley.toolbox.Volley;
import com.lecloud.volley.toolbox.image.ImageCacheUtil;

import java.util.ArrayList;
import java.util.List;

public class Watermark {

    private final String SHEM = "watermark";

    private ViewGroup viewGroup;

    private Context context;

    private RequestQueue mRequestQueue;

    public Watermark(Context context, ViewGroup viewGroup) {
        this.context = context;
        this.viewGroup = viewGroup;

        // All instances share one request queue, while the ImageLoader uses the cache held by
        // ImageCacheUtil.getInstance().
        mRequestQueue = getRequestQueue(context);
        imageLoader = new ImageLoader(mRequestQueue, ImageCacheUtil.getInstance());
    }

    private ImageLoader imageLoader;

    private static RequestQueue sRequestQueue;

    private static synchronized RequestQueue getRequestQueue(Context context) {
        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sRequestQueue;
    }

    public void addWatermark(int location, String imgURL) {
        // For location 2 and URL u the tag is "watermark2u"; adding the same pair again adds no
        // second view.
        String conTag = SHEM + location + imgURL;
        if (!contain(conTag, viewGroup)) {

            NetworkImageView img = new NetworkImageView(context);
            img.setImageUrl(imgURL, imageLoader);

            RelativeLayout.LayoutParams params = setWatermarkLocation(location, imgURL);
            img.setLayoutParams(params);
            img.setTag(conTag);

            viewGroup.addView(img);
        }

        // Runs even when nothing was added, and hides every watermark child, including the new
        // one.
        hide();
    }

    /**
     * Checks only direct children of the container, one by one.
     */
    private boolean contain(String tag, ViewGroup viewGroup) {
        boolean isC = false;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            if (tag != null && tag.equals(view.getTag())) {
                isC = true;
                break;
            }
        }
        return isC;
    }

    /**
     * Sets a 40x26 dp size; locations other than 1 to 4 get no alignment rules.
     */
    private RelativeLayout.LayoutParams setWatermarkLocation(int location, String img) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                PxUtils.dip2px(context, 40),
                PxUtils.dip2px(context, 26));
        switch (location) {
            case 1:
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
            case 2:
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
            case 3:
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            case 4:
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
        }
        // The same 40 dp margin is set on all four sides, so the image sits 40 dp in from the
        // edges it is aligned to.
        int size = PxUtils.dip2px(context, 40);
        params.leftMargin = size;
        params.rightMargin = size;
        params.topMargin = size;
        params.bottomMargin = size;
        return params;
    }

    public void show() {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            // Any child whose tag string starts with "watermark" matches, whoever added it.
            if (view.getTag() != null && view.getTag().toString().startsWith(SHEM)) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public void hide() {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            if (view.getTag() != null && view.getTag().toString().startsWith(SHEM)) {
                view.setVisibility(View.GONE);
            }
        }
    }

    public void remove() {
        // Matches are collected first, because removing children while indexing through them would
        // shift later children and skip some.
        List<View> list = new ArrayList<View>();
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            if (view.getTag() != null && view.getTag().toString().startsWith(SHEM)) {
                list.add(view);
            }
        }
        for (int i = 0; i < list.size(); i++) {
            viewGroup.removeView(list.get(i));
        }
    }
}
