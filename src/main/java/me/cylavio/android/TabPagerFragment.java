/*
 * Two-tab home pager. Tapping a tab title and swiping the pager both go through selectTab, which
 * restyles the tab headers and moves the pager. currentIndex skips repeated selections and ends
 * the loop that setCurrentItem starts, since it fires onPageSelected, which calls selectTab again.
 * Views are found in onCreateView; the adapter is attached and tab 0 selected in
 * onActivityCreated.
 */
package me.cylavio.android;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import me.cylavio.android.widget.NoScrollViewPager;

public class TabPagerFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    /**
     * TabPagerAdapter reads and fills this cache by page position.
     */
    final SparseArray<Fragment> pageCache = new SparseArray();
    /**
     * -1 means no tab is selected yet, so the first selectTab call always runs.
     */
    private int currentIndex = -1;
    private int selectedTextSize;
    private ImageView secondTitleIcon;
    private TextView secondTitleTextView;
    private ImageView titleIcon;
    private TextView titleTextView;
    private int unselectedTextSize;
    private NoScrollViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.tab_pager, viewGroup, false);
        this.viewPager = (NoScrollViewPager) inflate.findViewById(R.id.view_pager);
        this.titleTextView = (TextView) inflate.findViewById(R.id.hotTabTextView);
        this.secondTitleTextView = (TextView) inflate.findViewById(R.id.streamerTabTextView);
        this.titleIcon = (ImageView) inflate.findViewById(R.id.hotTabIcon);
        this.secondTitleIcon = (ImageView) inflate.findViewById(R.id.streamerTabIcon);
        // Only the two title text views get this listener, so tapping an icon does not switch
        // tabs.
        this.titleTextView.setOnClickListener(this);
        this.secondTitleTextView.setOnClickListener(this);
        // Pixel sizes, applied later with unit 0 (TypedValue.COMPLEX_UNIT_PX) so they are not
        // scaled again.
        this.selectedTextSize = getResources().getDimensionPixelSize(R.dimen.text_size_body_mini);
        this.unselectedTextSize = getResources().getDimensionPixelSize(R.dimen.text_size_caption);
        return inflate;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        setupViewPager();
    }

    private void setupViewPager() {
        this.viewPager.setOnPageChangeListener(this);
        this.viewPager.setAdapter(new TabPagerAdapter(this, getChildFragmentManager()));
        // Reset so that selectTab(0) is not skipped when the view is created again while
        // currentIndex still holds an earlier tab.
        this.currentIndex = -1;
        selectTab(0);
    }

    public void selectTab(int i) {
        // Selecting the tab that is already current does nothing.
        if (i != this.currentIndex) {
            resetTabs();
            // Set before setCurrentItem, so the onPageSelected call that it triggers sees the same
            // index and returns at once.
            this.currentIndex = i;
            // Indices other than 0 and 1 leave both headers reset but still move the pager.
            switch (this.currentIndex) {
                case 0:
                    this.titleTextView.setSelected(true);
                    this.titleIcon.setSelected(true);
                    this.titleTextView.setTextSize(0, (float) this.selectedTextSize);
                    break;
                case 1:
                    this.secondTitleTextView.setSelected(true);
                    this.secondTitleIcon.setSelected(true);
                    this.secondTitleTextView.setTextSize(0, (float) this.selectedTextSize);
                    break;
            }
            this.viewPager.setCurrentItem(i);
        }
    }

    /**
     * Unselects both headers and sets both titles to the smaller size. selectTab then styles only
     * the chosen tab.
     */
    private void resetTabs() {
        this.titleTextView.setSelected(false);
        this.secondTitleTextView.setSelected(false);
        this.titleIcon.setSelected(false);
        this.secondTitleIcon.setSelected(false);
        this.titleTextView.setTextSize(0, (float) this.unselectedTextSize);
        this.secondTitleTextView.setTextSize(0, (float) this.unselectedTextSize);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hotTabTextView:
                selectTab(0);
                return;
            case R.id.streamerTabTextView:
                selectTab(1);
                return;
            default:
                return;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * A swipe reaches selectTab here, so the headers follow the page that is shown.
     */
    @Override
    public void onPageSelected(int i) {
        selectTab(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
