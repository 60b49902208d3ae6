package me.cylavio.android;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import me.cylavio.android.app.CelebrityActivity;
import me.cylavio.android.app.TabFragment;

/**
 * The three leaderboards of CelebrityActivity, in its tab order: generous, last week, live hosts.
 * Each page is made once and kept in the activity's fragments.
 */
public class CelebrityPagerAdapter extends FragmentPagerAdapter {
    private static final String[] TYPES = {"generous", "last_week", "live_host"};
    final CelebrityActivity activity;

    public CelebrityPagerAdapter(CelebrityActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Fragment getItem(int position) {
        TabFragment fragment = (TabFragment) CelebrityActivity.getFragments(activity).get(position);
        if (fragment == null) {
            fragment = TabFragment.newInstance(TYPES[position]);
            CelebrityActivity.getFragments(activity).put(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return TYPES.length;
    }
}
