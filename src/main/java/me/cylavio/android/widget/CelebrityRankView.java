/*
 * Card that shows one celebrity ranking: a rank icon and title, a collapsible container with the
 * top three users' avatars and names, and a more button that carries the fourth user's avatar.
 * onFinishInflate finds the child views and indexes them into parallel lists. bindData then fills
 * them from a user list and picks the rank type. A click either flips the container or opens
 * CelebrityListActivity for that rank type. bindData must follow inflation, since it writes to the
 * views found there.
 */
package me.cylavio.android.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import me.cylavio.android.AvatarTransform;
import me.cylavio.android.ImageLoader;
import me.cylavio.android.R;
import me.cylavio.android.UserClickListener2;
import me.cylavio.android.app.CelebrityListActivity;
import me.cylavio.android.model.User;

public class CelebrityRankView extends LinearLayout implements View.OnClickListener {

    private ImageView rankIcon;
    private TextView titleView;
    private ImageView toggleIcon;
    private TextView firstNameView;
    private ImageView firstAvatar;
    private TextView secondNameView;
    private ImageView secondAvatar;
    private TextView thirdNameView;
    private ImageView thirdAvatar;
    private ImageView moreButton;
    private View toggleArea;
    private View containerView;

    /**
     * Slots 0 to 2 are filled in onFinishInflate, so index i holds the view for the i-th user.
     */
    private final ArrayList<ImageView> avatarViews = new ArrayList<>();
    private final ArrayList<TextView> nameViews = new ArrayList<>();

    /**
     * bindData replaces the contents on each call, so the slots show the latest call's users.
     */
    private final ArrayList<User> users = new ArrayList<>();
    private int rankIndex = -1;
    /**
     * setCelebrityTitle picks this from rankIndex, and it is sent with the more-button intent. It
     * stays null if no mapped index was ever bound.
     */
    private String rankType;
    private String title;

    public CelebrityRankView(Context context) {
        super(context);
    }

    public CelebrityRankView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CelebrityRankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public CelebrityRankView(Context context, AttributeSet attrs, int defStyleAttr,
                             int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        rankIcon = (ImageView) findViewById(R.id.rank_icon);
        titleView = (TextView) findViewById(R.id.title);
        toggleIcon = (ImageView) findViewById(R.id.toggle_icon);
        firstNameView = (TextView) findViewById(R.id.name_0);
        secondNameView = (TextView) findViewById(R.id.name_1);
        thirdNameView = (TextView) findViewById(R.id.name_2);
        firstAvatar = (ImageView) findViewById(R.id.avatar_0);
        secondAvatar = (ImageView) findViewById(R.id.avatar_1);
        thirdAvatar = (ImageView) findViewById(R.id.avatar_2);
        moreButton = (ImageView) findViewById(R.id.more_button);
        toggleArea = findViewById(R.id.toggle_area);
        containerView = findViewById(R.id.container);
        nameViews.add(firstNameView);
        nameViews.add(secondNameView);
        nameViews.add(thirdNameView);
        avatarViews.add(firstAvatar);
        avatarViews.add(secondAvatar);
        avatarViews.add(thirdAvatar);
        // Only the toggle area is wired here. The more button gets its listener in loadAvatars, so
        // it answers clicks only after bindData.
        toggleArea.setOnClickListener(this);
    }

    public void bindData(ArrayList<User> data, int rankIndex, int viewState, String title) {
        this.rankIndex = rankIndex;
        this.title = title;
        users.clear();
        users.addAll(data);
        // viewState is read as the container's prior state and flipped. Passing View.GONE leaves
        // the container shown, and View.VISIBLE leaves it hidden.
        setContainerVisibility(viewState);
        setCelebrityTitle(rankIndex);
        titleView.setText(title);
        // load avatars
        loadAvatars();
    }

    private void loadAvatars() {
        moreButton.setOnClickListener(this);
        // Users 0 to 2 fill the three slots with avatar, name and a click listener. User 3 only
        // lends its avatar to the more button, and later users are not shown. With fewer than
        // three users, the spare slots keep whatever the layout gave them.
        for (int i = 0; i < users.size(); i++) {
            User user = users.get(i);
            if (i < 3) {
                ImageLoader.with(getContext())
                        .load(user.getAvatar())
                        .transform(new AvatarTransform(getContext()))
                        .into(avatarViews.get(i));
                avatarViews.get(i).setOnClickListener(new UserClickListener2(user));
                nameViews.get(i).setText(user.getDisplayName());
            } else if (i == 3) {
                ImageLoader.with(getContext())
                        .load(user.getAvatar())
                        .transform(new AvatarTransform(getContext()))
                        .into(moreButton);
            }
        }
    }

    /**
     * Only indices 0, 1 and 2 are mapped. For example, 1 sets the rank_1 icon and the "last_week"
     * type. Any other index leaves both the icon and rankType as they were.
     */
    private void setCelebrityTitle(int rankIndex) {
        if (rankIndex == 1) {
            rankIcon.setImageResource(R.drawable.rank_1);
            rankType = "last_week";
        } else if (rankIndex == 0) {
            rankIcon.setImageResource(R.drawable.rank_super);
            rankType = "generous";
        } else if (rankIndex == 2) {
            rankIcon.setImageResource(R.drawable.rank_4);
            rankType = "live_host";
        }
    }

    /**
     * state is the container's current visibility and gets inverted: GONE shows it with
     * rank_drop_up, and VISIBLE hides it with rank_drop_down. INVISIBLE matches neither branch and
     * changes nothing.
     */
    private void setContainerVisibility(int state) {
        if (state == View.GONE) {
            containerView.setVisibility(View.VISIBLE);
            toggleIcon.setImageResource(R.drawable.rank_drop_up);
        } else if (state == View.VISIBLE) {
            containerView.setVisibility(View.GONE);
            toggleIcon.setImageResource(R.drawable.rank_drop_down);
        }
    }

    @Override public void onClick(View view) {
        if (view.getId() == R.id.toggle_area) {
            setContainerVisibility(containerView.getVisibility());
        } else if (view.getId() == R.id.more_button) {
            Intent intent = new Intent(getContext(), CelebrityListActivity.class);
            // The extras carry the rank type chosen by setCelebrityTitle and the title stored by
            // bindData.
            intent.putExtra("extra_celebrity", rankType);
            intent.putExtra("extra_title", title);
            getContext().startActivity(intent);
        }
    }
}
