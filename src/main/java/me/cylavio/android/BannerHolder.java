/*
 * Holds the banner row of the feed list. The constructor looks up a ViewPager, a container group
 * and a divider in the inflated item view once, so binding code reuses them through the public
 * fields.
 */
package me.cylavio.android;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import me.cylavio.android.app.UserFeedActivity;

public class BannerHolder extends BaseViewHolder {

    public final UserFeedActivity activity;

    public ViewPager pager;
    public ViewGroup container;
    public View divider;

    public BannerHolder(final UserFeedActivity activity, View view) {
        super(view);

        this.activity = activity;

        pager = (ViewPager) view.findViewById(R.id.view_pager);
        container = (ViewGroup) view.findViewById(R.id.container);
        divider = view.findViewById(R.id.banner_divider);

    }

}
