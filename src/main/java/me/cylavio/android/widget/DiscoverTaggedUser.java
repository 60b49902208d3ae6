/*
 * Lays out one TaggedUser as a header with the tag's icon and display name, followed by one
 * inflated row per user with a square avatar and a name. Tapping a row opens that user through
 * UserClickListener2. Child views are looked up in onFinishInflate, so the view must come from XML
 * with the icon, title, load_more and users ids before setTaggedUser is called. Tapping the
 * load-more view only notifies the host's OnLoadMoreUsersListener.
 */
package me.cylavio.android.widget;

import me.cylavio.android.UserClickListener2;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.cylavio.android.ImageLoader;
import me.cylavio.android.R;
import me.cylavio.android.UserClickListener;
import me.cylavio.android.model.TaggedUser;
import me.cylavio.android.model.User;

public class DiscoverTaggedUser extends LinearLayout implements View.OnClickListener {

    /**
     * Holds the value from the last setTaggedUser call, and populate reads it directly, so it must
     * be non-null by then.
     */
    private TaggedUser taggedUser;

    private ImageView icon;
    private TextView title;
    private View loadMoreView;
    private ViewGroup usersContainer;

    private OnLoadMoreUsersListener loadMoreUsersListener;

    public DiscoverTaggedUser(Context context) {
        super(context);
    }

    public DiscoverTaggedUser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscoverTaggedUser(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DiscoverTaggedUser(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The constructors do no setup, so all four child fields stay null until this callback runs
     * after the XML children are inflated.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        icon = (ImageView) findViewById(R.id.icon);
        title = (TextView) findViewById(R.id.title);
        loadMoreView = findViewById(R.id.load_more);
        usersContainer = (ViewGroup) findViewById(R.id.users);
        loadMoreView.setOnClickListener(this);
    }

    /**
     * Replaces the model and rebuilds the rows at once, which means it depends on onFinishInflate
     * having already run.
     */
    public void setTaggedUser(TaggedUser user) {
        taggedUser = user;
        populate();
    }

    public void setOnLoadMoreUsersListener(OnLoadMoreUsersListener listener) {
        loadMoreUsersListener = listener;
    }

    private void populate(){
        ImageLoader.with(getContext())
                .load(taggedUser.getTag().getIcon())
                .into(icon);
        title.setText(taggedUser.getTag().getDisplayName());

        // Clears the rows from the previous call so that calling setTaggedUser again does not
        // append duplicates.
        usersContainer.removeAllViews();
        for(User user: taggedUser.getUsers()){
            // Passing false takes the container's layout params without attaching the row, and the
            // row is added explicitly once it is bound.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_discover_tagged_user_user,
                    usersContainer, false);
            AspectRatioImageView avatar = (AspectRatioImageView) view.findViewById(R.id.avatar);
            TextView nickname = (TextView) view.findViewById(R.id.name);
            // A 1:1 ratio keeps every avatar square.
            avatar.setAspectRatio(1, 1);
            ImageLoader.with(getContext())
                    .load(user.getAvatar())
                    .centerCrop()
                    .placeholder(R.drawable.ic_user_image_n)
                    .into(avatar);
            nickname.setText(user.getDisplayName());
            view.setOnClickListener(new UserClickListener2(user));
            usersContainer.addView(view);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.load_more:
                // The listener is called without a null check, so the host must set one before the
                // load-more view can be tapped.
                loadMoreUsersListener.onLoadMoreUsers();
                break;
            default:
                break;
        }
    }

    /**
     * The host implements this to fetch more users, then passes the updated model back through
     * setTaggedUser.
     */
    public interface OnLoadMoreUsersListener {
        void onLoadMoreUsers();
    }
}
