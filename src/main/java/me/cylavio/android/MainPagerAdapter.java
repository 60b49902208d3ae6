/*
 * Supplies the main screen's four pager pages. Each fragment is created on first request and
 * cached by position in MainActivity's fragment store.
 */
package me.cylavio.android;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.Fragment;
import me.cylavio.android.app.MainActivity;

public class MainPagerAdapter extends FragmentPagerAdapter {

    final MainActivity activity;

    public MainPagerAdapter(MainActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // A cached fragment is returned as is, so each page's instance is reused.
        Fragment fragment = MainActivity.getFragments(activity).get(position);
        if (fragment == null) {
            // Positions 0 to 3 map to the tab pager, home, feed and profile fragments. Any other
            // position leaves the fragment null, and nothing is cached.
            switch (position) {
                case 0:
                    fragment = new TabPagerFragment();
                    break;
                case 1:
                    fragment = new HomeFragment();
                    break;
                case 2:
                    fragment = new FeedListFragment();
                    break;
                case 3:
                    fragment = new UserProfileFragment();
                    break;
            }
            if (fragment != null) {
                MainActivity.getFragments(activity).put(position, fragment);
            }
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // This count must match the cases handled in getItem.
        return 4;
    }
}
