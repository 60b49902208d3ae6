/*
 * Hosts two tabs, the on-air list and a second list, in a NoScrollViewPager with two clickable
 * TextView headers. Clicks and page changes both end in selectTab, which resets both headers,
 * highlights the chosen one with a larger text size and moves the pager. currentTab guards against
 * redundant work and against the loop in which moving the pager fires onPageSelected back into
 * selectTab.
 */
package me.cylavio.android;

import android.support.v4.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.cylavio.android.widget.NoScrollViewPager;

public class LiveTabsFragment extends BaseFragment implements ViewPager
        .OnPageChangeListener {

    /**
     * Filled by LiveTabsAdapter so each page position keeps one fragment instance for as long as
     * this fragment lives.
     */
    final SparseArray<Fragment> pageCache = new SparseArray<>();

    private NoScrollViewPager viewPager;

    private TextView liveTab;
    private TextView upcomingTab;

    private int selectedTextSize;
    private int normalTextSize;

    /**
     * -1 means no tab is chosen yet, so the first selectTab(0) is not skipped by the equality
     * check.
     */
    private int currentTab = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_tabs, container, false);

        viewPager = (NoScrollViewPager) view.findViewById(R.id.view_pager);
        liveTab = (TextView) view.findViewById(R.id.live_tab);
        upcomingTab = (TextView) view.findViewById(R.id.upcoming_tab);

        liveTab.setOnClickListener(this);
        upcomingTab.setOnClickListener(this);

        // Read as pixel sizes, which is why setTextSize is called with COMPLEX_UNIT_PX; another
        // unit would scale them a second time.
        selectedTextSize = getResources().getDimensionPixelSize(R.dimen.live_title);
        normalTextSize = getResources().getDimensionPixelSize(R.dimen.label_larger);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupPager();
        // The page listener is attached after the initial selection, so that first setCurrentItem
        // cannot call back into selectTab.
        viewPager.setOnPageChangeListener(this);
    }

    private void setupPager() {
        viewPager.setAdapter(new LiveTabsAdapter(this, getChildFragmentManager()));
        currentTab = -1;
        selectTab(0);
    }

    public void selectTab(int position) {
        if (position != currentTab) {
            resetTabs();
            currentTab = position;
            if (position == 0) {
                liveTab.setSelected(true);
                liveTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
            } else if (position == 1) {
                upcomingTab.setSelected(true);
                upcomingTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
            }

            // Runs after currentTab is updated, so the resulting onPageSelected sees the same
            // position and returns without repeating the work.
            viewPager.setCurrentItem(position);
        }
    }

    private void resetTabs() {
        liveTab.setSelected(false);
        upcomingTab.setSelected(false);

        liveTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
        upcomingTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.live_tab:
                selectTab(0);
                break;

            case R.id.upcoming_tab:
                selectTab(1);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
