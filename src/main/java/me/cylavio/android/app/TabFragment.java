/*
 * One leaderboard page of CelebrityActivity: the users of one list type ("generous", "last_week"
 * or "live_host") from /v1/user/celebrity in rank order, and the signed-in user's own rank, which
 * the activity shows in its header (updateTabRank).
 */
package me.cylavio.android.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.ApiCallback;
import me.cylavio.android.ApiUrl;
import me.cylavio.android.BaseFragment;
import me.cylavio.android.HttpClientBuilder;
import me.cylavio.android.ParamsBuilder;
import me.cylavio.android.R;
import me.cylavio.android.UserClickListener2;
import me.cylavio.android.model.CelebrityList;
import me.cylavio.android.model.CelebrityResult;
import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.User;

public class TabFragment extends BaseFragment {
    private static final String ARG_TYPE = "list_type";
    /**
     * The column inside the scroll view, holding one TextView per ranked user; it is built anew in
     * each onCreateView.
     */
    private LinearLayout rows;

    /**
     * The list type rides in the arguments, so a fragment rebuilt by the system still knows which
     * list to load.
     */
    public static TabFragment newInstance(String listType) {
        TabFragment fragment = new TabFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, listType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(getActivity());
        rows = new LinearLayout(getActivity());
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows);
        // The request is sent each time the view is built, after rows exists, so the reply always
        // has a column to fill; a rebuilt view fetches again.
        loadRanking();
        return scroll;
    }

    private void loadRanking() {
        final String type = getArguments().getString(ARG_TYPE);
        getHttpClient().newCall(new HttpClientBuilder(getActivity()).newRequest()
                .url(ApiUrl.buildApiUrl(getActivity(), "/v1/user/celebrity"))
                .post(new ParamsBuilder().add("list_type", type).add("page_no", "0").add("page_limit", "20").build())
                .build()).enqueue(new ApiCallback(this) {
            @Override
            public void onSuccess(String content) {
                HttpResult<CelebrityResult> result = getGson().fromJson(content,
                        new TypeToken<HttpResult<CelebrityResult>>() {}.getType());
                // The reply holds one list per type; any type other than "generous" or "last_week"
                // falls to the live host list.
                CelebrityList list = "generous".equals(type) ? result.getResult().getGenerous()
                        : "last_week".equals(type) ? result.getResult().getLastWeek() : result.getResult().getLiveHost();
                showRanking(list);
                ((CelebrityActivity) getActivity()).updateTabRank(type, list.getMyRankInt());
            }
        });
    }

    private void showRanking(CelebrityList list) {
        // Old rows go first, so a second reply replaces the list instead of adding to it.
        rows.removeAllViews();
        for (int i = 0; i < list.getUsers().size(); i++) {
            User user = list.getUsers().get(i);
            TextView row = new TextView(getActivity());
            row.setPadding(16, 16, 16, 16);
            // The rank is the position plus one: the user at index 0 shows as rank 1. The padding
            // of 16 is in pixels, as setPadding takes pixels.
            row.setText(getString(R.string.user_rank_format, i + 1) + "  " + user.getDisplayName());
            row.setOnClickListener(new UserClickListener2(user));
            rows.addView(row);
        }
    }
}
