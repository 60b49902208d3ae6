/*
 * Supplies the two pages of LiveTabsFragment, creating OnAirListFragment for position 0 and
 * LiveListFragment for position 1 on first request and reusing them from the owner's pageCache
 * afterwards.
 */
package me.cylavio.android;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class LiveTabsAdapter extends FragmentPagerAdapter {

    final LiveTabsFragment owner;

    public LiveTabsAdapter(LiveTabsFragment owner, FragmentManager fm) {
        super(fm);
        this.owner = owner;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = owner.pageCache.get(position);
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = new OnAirListFragment();
                    break;
                case 1:
                    fragment = new LiveListFragment();
                    break;
            }
            // Positions other than 0 and 1 yield null and are not cached; getCount limits the
            // pager to those two.
            if (fragment != null) {
                owner.pageCache.put(position, fragment);
            }
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
