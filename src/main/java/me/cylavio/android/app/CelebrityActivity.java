/*
 * Shows the signed-in user's avatar and name above three ranking tabs backed by a pager.
 * currentTab is kept across recreation and decides which of the three stored ranks appears in
 * rankText. selectTab and updateTabRank both display through showRank, and a rank shows only while
 * its own tab is current. Ranks start at -1 and are filled as callers report them through
 * updateTabRank.
 */
package me.cylavio.android.app;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.cylavio.android.ImageTransformation;
import me.cylavio.android.BaseActivity;
import me.cylavio.android.R;
import me.cylavio.android.CelebrityPagerAdapter;
import me.cylavio.android.AvatarTransform;
import me.cylavio.android.widget.NoScrollViewPager;
import me.cylavio.android.ImageLoader;

public class CelebrityActivity extends BaseActivity {
  /**
   * Never filled in this class; reachable only through getFragments.
   */
  private final SparseArray<TabFragment> fragments = new SparseArray<>();
  private View backButton;
  private TextView nameText;
  private ImageView avatarView;
  private TextView displayNameText;
  private TextView rankText;
  private TextView generousTab;
  private TextView lastWeekTab;
  private TextView liveHostTab;
  private NoScrollViewPager tabPager;
  /**
   * -1 means no rank is known, which showRank displays as the not-listed text.
   */
  private long lastWeekRank = -1;
  private long generousRank = -1;
  private long liveHostRank = -1;
  /**
   * Tab index 0, 1 or 2 for generous, last week and live host; it is -1 until setupPager chooses a
   * default.
   */
  private int currentTab;
  private int selectedTextSize;
  private int normalTextSize;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_celebrity);

    backButton = findViewById(R.id.back_button);
    nameText = (TextView) findViewById(R.id.name_text);
    avatarView = (ImageView) findViewById(R.id.avatar_view);
    displayNameText = (TextView) findViewById(R.id.display_name_text);
    rankText = (TextView) findViewById(R.id.rank_text);
    generousTab = (TextView) findViewById(R.id.generous_tab);
    lastWeekTab = (TextView) findViewById(R.id.last_week_tab);
    liveHostTab = (TextView) findViewById(R.id.live_host_tab);

    backButton.setOnClickListener(this);
    avatarView.setOnClickListener(this);
    generousTab.setOnClickListener(this);
    lastWeekTab.setOnClickListener(this);
    liveHostTab.setOnClickListener(this);

    selectedTextSize = getResources().getDimensionPixelSize(R.dimen.tab_text_size_selected);
    normalTextSize = getResources().getDimensionPixelSize(R.dimen.tab_text_size_normal);

    nameText.setText(getIntent().getStringExtra("celebrity_name"));
    // The profile is bound only when a user is signed in; onResume repeats this, so a sign-in
    // started from the avatar click shows up on return.
    if (getCurrentUser() != null) updateProfile();

    tabPager = (NoScrollViewPager) findViewById(R.id.tab_pager);
    tabPager.setNoScroll(true);

    if (savedInstanceState != null) {
      // Restores the tab chosen before recreation; -1 falls through to the default in setupPager.
      currentTab = savedInstanceState.getInt("currentTab", -1);
    } else {
      currentTab = -1;
    }
    setupPager();
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt("currentTab", currentTab);
  }

  @Override protected void onResume() {
    super.onResume();
    if (getCurrentUser() != null) updateProfile();
  }

  public void updateTabRank(String type, long rank) {
    // The rank is always stored for its type but is shown only when that type's tab is current.
    // For example, updateTabRank("generous", 4) while tab 1 is shown keeps 4 for later and leaves
    // rankText unchanged. Unknown types are dropped.
    boolean shouldShowRank = true;
    if ("generous".equals(type)) {
      generousRank = rank;
      if (currentTab != 0) shouldShowRank = false;
    } else if ("last_week".equals(type)) {
      lastWeekRank = rank;
      if (currentTab != 1) shouldShowRank = false;
    } else if ("live_host".equals(type)) {
      liveHostRank = rank;
      if (currentTab != 2) shouldShowRank = false;
    } else {
      shouldShowRank = false;
    }

    if (shouldShowRank) {
      showRank(rank);
    }
  }

  private void updateProfile() {
    ImageLoader.with(this)
        .load(getCurrentUser().getAvatar())
        .placeholder(R.drawable.default_avatar)
        .transform(new ImageTransformation[] {new AvatarTransform(this)})
        .into(avatarView);
    displayNameText.setText(getCurrentUser().getDisplayName());
  }

  private void setupPager() {
    tabPager.setAdapter(new CelebrityPagerAdapter(this, getSupportFragmentManager()));
    // On first launch the last-week tab, index 1, is chosen.
    if (currentTab == -1) currentTab = 1;
    selectTab(currentTab);
  }

  public void selectTab(int which) {
    // Clearing all three tabs first leaves only the chosen tab selected and enlarged. An index
    // outside 0 to 2 leaves none selected but is still passed to the pager.
    resetTabs();
    currentTab = which;
    switch (which) {
      case 0:
        generousTab.setSelected(true);
        generousTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
        showRank(generousRank);
        break;
      case 1:
        lastWeekTab.setSelected(true);
        lastWeekTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
        showRank(lastWeekRank);
        break;
      case 2:
        liveHostTab.setSelected(true);
        liveHostTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
        showRank(liveHostRank);
        break;
    }
    tabPager.setCurrentItem(which);
  }

  private void showRank(long rank) {
    // Ranks are zero-based, so a stored rank of 0 displays as 1. A rank of -1, or no signed-in
    // user, shows the not-listed text.
    if (rank != -1 && getCurrentUser() != null) {
      rankText.setText(getString(R.string.user_rank_format, rank + 1));
    } else {
      rankText.setText(R.string.not_listed);
    }
  }

  private void resetTabs() {
    generousTab.setSelected(false);
    liveHostTab.setSelected(false);
    lastWeekTab.setSelected(false);

    generousTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
    lastWeekTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
    liveHostTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.back_button:
        finish();
        break;
      case R.id.avatar_view:
        if (getCurrentUser() == null) {
          Intent intent = new Intent(this, LoginActivity.class);
          // A signed-out user tapping the avatar is sent to login; a signed-in tap does nothing.
          startActivityForResult(intent, 111);
        }
        break;
      case R.id.generous_tab:
        selectTab(0);
        break;
      case R.id.live_host_tab:
        selectTab(2);
        break;
      case R.id.last_week_tab:
        selectTab(1);
        break;
    }
  }

  public static SparseArray getFragments(CelebrityActivity celebrityActivity) {
    return celebrityActivity.fragments;
  }
}
