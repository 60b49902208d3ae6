/*
 * Holds the recommend header's views: the slider pager, the dot and playlist containers, and the
 * editor-pick button. RecommendFragment.bindHeader fills all four on each bind.
 */
package me.cylavio.android;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

class SliderHeaderHolder extends BaseViewHolder {

    public SliderHeaderHolder(RecommendFragment fragment, View view) {
        super(view);
        this.fragment = fragment;
        sliderPager = (ViewPager) view.findViewById(R.id.slider_view);
        dotContainer = (ViewGroup) view.findViewById(R.id.dot_container);
        playlistContainer = (ViewGroup) view.findViewById(R.id.playlist_container);
        // Kept as a plain View because only a click listener is set on it.
        editorPickButton = view.findViewById(R.id.editor_pick_button);
    }

    final RecommendFragment fragment;
    ViewPager sliderPager;
    ViewGroup dotContainer;
    ViewGroup playlistContainer;
    View editorPickButton;
}
