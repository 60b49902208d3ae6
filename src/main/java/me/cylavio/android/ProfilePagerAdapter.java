/*
 * Feeds a pager with two tabs of one Page class. getItem makes a new Page and stores its position
 * under "page" in the arguments, and the Page reads that back to choose what to show. A Page shows
 * nothing until it resumes. Then it reads the user from the hosting activity and fills a single
 * padded TextView.
 */
package me.cylavio.android;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.cylavio.android.app.UserProfileActivity;
import me.cylavio.android.model.User;

/**
 * The two tabs of UserProfileActivity: the user's details (wish, location, birthday) and the
 * user's live link.
 */
public class ProfilePagerAdapter extends FragmentPagerAdapter {
    final UserProfileActivity activity;

    public ProfilePagerAdapter(UserProfileActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment page = new Page();
        Bundle args = new Bundle();
        args.putInt("page", position);
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        return 2;
    }

    /** One tab; it shows what the activity has loaded when it becomes visible. */
    public static class Page extends Fragment {
        private TextView text;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            text = new TextView(getActivity());
            text.setPadding(32, 32, 32, 32);
            return text;
        }

        @Override
        public void onResume() {
            super.onResume();
            // The cast means a Page works only inside UserProfileActivity. Before the user has
            // loaded it is null, and the text stays empty until the next resume.
            User user = UserProfileActivity.getUser((UserProfileActivity) getActivity());
            if (user == null) {
                return;
            }
            if (getArguments().getInt("page") == 0) {
                // Tab 0 joins three lines. A missing location or birthday leaves its line blank
                // instead of printing null, so there are always three lines.
                text.setText(getString(R.string.wish_title_holder, user.getDisplayWish()) + "\n"
                        + (user.getLocation() == null ? "" : user.getLocation()) + "\n"
                        + (user.getBirthday() == null ? "" : getString(R.string.user_detail_birthday, user.getBirthday())));
            } else {
                // Any position other than 0 shows the live link.
                text.setText(user.getLiveLink());
            }
        }
    }
}
