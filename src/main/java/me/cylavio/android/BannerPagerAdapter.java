/*
 * Pages the activity's header views through a ViewPager. It reads the list from the activity on
 * every call, so the page count follows that list as it changes. Each page object is the view
 * itself, which is why isViewFromObject compares by identity.
 */
package me.cylavio.android;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import me.cylavio.android.app.UserFeedActivity;

public class BannerPagerAdapter extends PagerAdapter {

    final UserFeedActivity activity;

    public BannerPagerAdapter(final UserFeedActivity activity) {
        this.activity = activity;
    }


    @Override
    public int getCount() {
        return UserFeedActivity.getHeaderViews(activity).size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(UserFeedActivity.getHeaderViews(activity).get(position));
        return UserFeedActivity.getHeaderViews(activity).get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        // Removal looks the view up again by position, so it relies on the list still holding the
        // same view there as when the page was instantiated.
        container.removeView(UserFeedActivity.getHeaderViews(activity).get(position));
    }
}
