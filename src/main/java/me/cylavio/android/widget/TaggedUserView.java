/*
 * Shows a tag's display name and up to four square avatars of its users, and each bound avatar
 * opens its user through UserClickListener2. The avatar views are collected in order into the
 * avatars list in onFinishInflate. setTaggedUser then walks users and avatars in parallel and
 * stops at the shorter of the two.
 */
package me.cylavio.android.widget;

import me.cylavio.android.UserClickListener2;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import me.cylavio.android.AspectRatioHelper;
import me.cylavio.android.ImageLoader;
import me.cylavio.android.R;
import me.cylavio.android.UserClickListener;
import me.cylavio.android.model.TaggedUser;

public class TaggedUserView extends LinearLayout {
    private TextView title;
    private ImageView avatarOne;
    private ImageView avatarTwo;
    private ImageView avatarThree;
    private ImageView avatarFour;

    public TaggedUserView(Context context) {
        super(context);
    }

    public TaggedUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaggedUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TaggedUserView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * title and avatars are filled only here, so setTaggedUser must not be called before inflation
     * finishes.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        title = (TextView) findViewById(R.id.title);
        avatarOne = (ImageView) findViewById(R.id.avatar_one);
        avatarTwo = (ImageView) findViewById(R.id.avatar_two);
        avatarThree = (ImageView) findViewById(R.id.avatar_three);
        avatarFour = (ImageView) findViewById(R.id.avatar_four);
        // Each avatar is given a 1:1 ratio through the helper.
        AspectRatioHelper.applyAspectRatio(avatarOne, 1, 1);
        AspectRatioHelper.applyAspectRatio(avatarTwo, 1, 1);
        AspectRatioHelper.applyAspectRatio(avatarThree, 1, 1);
        AspectRatioHelper.applyAspectRatio(avatarFour, 1, 1);
        avatars.add(avatarOne);
        avatars.add(avatarTwo);
        avatars.add(avatarThree);
        avatars.add(avatarFour);
    }

    /**
     * Slot i of this list shows the user at index i of the tagged user's list.
     */
    private final ArrayList<ImageView> avatars = new ArrayList<>();
    public void setTaggedUser(TaggedUser user) {
        title.setText(user.getTag().getDisplayName());
        // The loop stops at the smaller of the user count and four. For example, six users fills
        // all four slots, while two users leaves slots three and four untouched with any image and
        // listener from a previous call.
        for (int i = 0; i < user.getUsers().size() && i < avatars.size(); i ++) {
            ImageLoader.with(getContext())
                    .load(user.getUsers().get(i).getAvatar())
                    .centerCrop()
                    .into(avatars.get(i));
            // A new listener is created for each call and replaces the slot's previous one.
            avatars.get(i).setOnClickListener(new UserClickListener2(user.getUsers().get(i)));
        }
    }
}
