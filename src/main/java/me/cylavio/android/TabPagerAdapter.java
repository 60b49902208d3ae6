/*
 * Supplies the two pages of TabPagerFragment's pager: position 0 is a RecommendFragment and
 * position 1 a LiveTabsFragment. Each page is created once and kept in the fragment's pageCache.
 */
package me.cylavio.android;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class TabPagerAdapter extends FragmentPagerAdapter {
    final TabPagerFragment fragment;

    public TabPagerAdapter(TabPagerFragment fragment, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragment = fragment;
    }

    // Pages are created on first request and cached by position
    @Override
    public Fragment getItem(int i) {
        Fragment fragment = this.fragment.pageCache.get(i);
        if (fragment != null) {
            return fragment;
        }
        switch (i) {
            case 0:
                fragment = new RecommendFragment();
                break;
            case 1:
                fragment = new LiveTabsFragment();
                break;
            default:
                // Positions other than 0 and 1 return null. getCount keeps the pager from asking
                // for them.
                fragment = null;
                break;
        }
        if (fragment != null) {
            this.fragment.pageCache.put(i, fragment);
            return fragment;
        }
        return null;
    }

    @Override
    public int getCount() {
        // Has to match the cases handled in getItem.
        return 2;
    }
}
