/*
 * Pages the fragment's prebuilt slider image views. A view is added to the pager when its page is
 * shown and removed when the page is destroyed.
 */
package me.cylavio.android;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class SliderPagerAdapter extends PagerAdapter {

    SliderPagerAdapter(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.sliderViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the view itself, because instantiateItem returns it.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Views come from sliderViews and are not created here, so the page count and content
        // follow the fragment's list.
        container.addView(fragment.sliderViews.get(position));
        return fragment.sliderViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(fragment.sliderViews.get(position));
    }

    final RecommendFragment fragment;
}
