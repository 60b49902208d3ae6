/*
 * Pages through the actor views that PlaylistViewActivity keeps. The count and each page come from
 * getActorViews on every call. A page's key object is its view, which is added to the container
 * when the page is shown and removed when it is destroyed.
 */
package me.cylavio.android;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import me.cylavio.android.app.PlaylistViewActivity;

/**
 * Pages through the actor cards of the playlist screen.
 */
public class ActorPagerAdapter extends PagerAdapter {
    final PlaylistViewActivity activity;

    // The second argument is not used
    public ActorPagerAdapter(PlaylistViewActivity activity, Object unused) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return PlaylistViewActivity.getActorViews(activity).size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // A page matches only its own view, because instantiateItem returns the view it added.
        return view == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = (View) PlaylistViewActivity.getActorViews(activity).get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        // Only detaches the view from the pager; the view stays in the activity's list and can be
        // added again for the same position.
        container.removeView((View) obj);
    }
}
