/*
 * Base for live-room screens. While the screen is started it binds to the chat WebSocket service
 * and turns each incoming socket message into comment lines, viewer avatars, reward banners or
 * floating hearts, keeping a running viewer count and reward total. onStart binds only after
 * serviceConnection has been set, for example by initServiceConnection. WebSocketServiceConnection
 * then attaches the room's socket and routes each message through handleMessage. Hearts and reward
 * banners are removed by RemoveViewOnAnimationEnd when their animation ends. Comment lines are
 * capped at twenty by evicting the oldest through removeOldestComment.
 */
package me.cylavio.android;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import me.cylavio.android.app.WebSocketService;
import me.cylavio.android.model.Live;
import me.cylavio.android.model.User;
import me.cylavio.android.model.WebSocketComment;
import me.cylavio.android.model.WebSocketContent;
import me.cylavio.android.model.WebSocketReward;

public abstract class AbstractLiveRoomActivity extends BaseActivity implements LiveRoomCallback {
    public User currentUser;
    /**
     * Set true by the service connection once the room socket is attached. onStop unbinds only
     * while this is true, then clears it.
     */
    public boolean connected = false;
    public ScrollView commentScroll;
    public ViewGroup commentContainer;
    public ViewGroup heartContainer;
    public View heartBase;
    public ViewGroup rewardContainer;
    public ViewGroup viewerContainer;
    public ImageView avatarImage;
    public TextView rewardTotalText;
    public EditText commentInput;
    public TextView viewerCountText;
    protected WebSocketService chatService;
    /**
     * addFloatingHeart uses these in array order and wraps back to the first after the last.
     */
    protected int[] heartDrawables = new int[]{R.drawable.heart_blue, R.drawable.heart_green, R.drawable.heart_orange, R.drawable.heart_red, R.drawable.heart_yellow};
    /**
     * -1 means no heart has been shown yet. addFloatingHeart treats it like any out-of-range index
     * and resets it to 0.
     */
    protected int heartIndex = -1;
    /**
     * Divides the heart's width to get its horizontal offset. animateFloatingView steps it through
     * 2, 3, 4, 5, 6, 7 and then back to 2.
     */
    protected int floatDivisor = -1;
    public Live live;
    /**
     * A no-argument Handler is bound to the looper of the thread that creates the activity, the
     * main thread. Heart tasks and view removals are posted here.
     */
    public Handler mainHandler = new Handler();
    /**
     * LiveStatusCallback replaces this with the server balance. addReward then adds each reward's
     * points to it.
     */
    public int rewardTotal = 0;
    /**
     * Its size decides when the comment cap of twenty is reached. removeOldestComment drops index
     * 0 here and in commentViews together.
     */
    protected final ArrayList<String> commentTexts = new ArrayList();
    protected final ArrayList<View> commentViews = new ArrayList();
    public ServiceConnection serviceConnection;
    public long openTime = 0;
    /**
     * WebSocketServiceConnection passes this to attachWebSocket, so it has to be set before the
     * service connects.
     */
    public String roomId = "";
    public int viewerCount = 0;

    @Override
    protected void onStart() {
        super.onStart();
        // Each stop unbinds, so each start binds again, but only once a connection object exists.
        if (this.serviceConnection != null) {
            bindChatService();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unbinds only after onServiceConnected has marked the room connected. Clearing the flag
        // keeps a later stop from unbinding a second time.
        if (this.connected) {
            unbindService(this.serviceConnection);
            this.connected = false;
        }
    }

    public void bindChatService() {
        // Flag 1 is Context.BIND_AUTO_CREATE, so the service is created if it is not running. The
        // connection's callbacks then attach the room socket.
        bindService(new Intent(this, WebSocketService.class), this.serviceConnection, 1);
    }

    protected void startHeartAnimation() {
        // Queues four hearts 600 ms apart, at 0, 600, 1200 and 1800 ms, on the main handler.
        for (int i = 0; i < 4; i++) {
            this.mainHandler.postDelayed(new FloatingHeartTask(this), ((long) i) * 600);
        }
    }

    public void addFloatingHeart() {
        // An index of -1 (start) or 5 (past the last colour) is reset to 0 and the call retried
        // once, so colours cycle through the whole array.
        if (this.heartIndex < 0 || this.heartIndex >= this.heartDrawables.length) {
            this.heartIndex = 0;
            addFloatingHeart();
            return;
        }
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(this.heartDrawables[this.heartIndex]);
        // The animation is started before the view is attached. Its end listener later takes the
        // view back out of heartContainer.
        animateFloatingView(imageView);
        this.heartContainer.addView(imageView);
        this.heartIndex++;
    }

    protected void animateFloatingView(View view) {
        // Wraps to 2 once outside 2..6. At 6 it still increments to 7, and the next call resets
        // it: 2, 3, 4, 5, 6, 7, 2 and so on.
        if (this.floatDivisor < 2 || this.floatDivisor > 6) {
            this.floatDivisor = 2;
        } else {
            this.floatDivisor++;
        }
        // Start and end x are equal, so the heart keeps one horizontal offset. For example, a 90
        // px view with divisor 3 sits 30 px to the right.
        int width = view.getWidth() / this.floatDivisor;
        float[] xValues = new float[2];
        xValues[0] = (float) width;
        xValues[1] = (float) width;
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", xValues);
        float[] yValues = new float[2];
        // The heart rises from just above heartBase to one third of the container height. For
        // example, a 900 px container with a 100 px base runs from 800 to 300.
        yValues[0] = (float) (this.heartContainer.getHeight() - this.heartBase.getHeight());
        yValues[1] = (float) (this.heartContainer.getHeight() / 3);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", yValues);
        float[] rotationValues = new float[2];
        rotationValues[0] = 0.0f;
        rotationValues[1] = 365.0f;
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", rotationValues);
        // AnimatorSet.setDuration below applies to every child animator. This 1000 ms is therefore
        // replaced, and all four animations run for 5 s.
        rotation.setDuration(1000);
        rotation.setRepeatCount(0);
        float[] alphaValues = new float[2];
        alphaValues[0] = 1.0f;
        alphaValues[1] = 0.0f;
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", alphaValues);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(new Animator[]{rotation, translationY, alpha, translationX});
        animatorSet.setDuration(5000);
        // The heart is removed from heartContainer on the main handler once the whole set ends.
        animatorSet.addListener(new RemoveViewOnAnimationEnd(this, view, this.heartContainer));
        animatorSet.start();
    }

    /**
     * Fades a view from opaque to clear over the given milliseconds, then removes it from
     * viewGroup through RemoveViewOnAnimationEnd. addReward uses it with 8000 ms.
     */
    protected void fadeOutView(View view, long duration, ViewGroup viewGroup) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", new float[]{1.0f, 0.0f});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(alpha);
        animatorSet.setDuration(duration);
        animatorSet.addListener(new RemoveViewOnAnimationEnd(this, view, viewGroup));
        animatorSet.start();
    }

    /**
     * The arguments pick one of three cases: a socket comment (webSocketComment set), an entry
     * notice (only user set), or, with both null, the signed-in user's own text from commentInput,
     * which is then cleared. The cap is applied first, so the new line never takes the list past
     * twenty.
     */
    protected void addComment(WebSocketComment webSocketComment, User user) {
        if (this.commentTexts.size() >= 20) {
            removeOldestComment(this.commentContainer);
        }
        if (this.commentInput != null) {
            // The current input text is recorded for every comment whenever the field exists, not
            // only for the user's own. Only the size of this list is used, for the cap.
            this.commentTexts.add(this.commentInput.getText().toString());
        }
        // Inflated without attaching so that it can be filled in first. It is added to
        // commentContainer at the end of the method.
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_live_comment, this.commentContainer, false);
        TextView textView = (TextView) inflate.findViewById(R.id.commentTextView);
        ImageView avatarView = (ImageView) inflate.findViewById(R.id.avatarImageView);
        if (webSocketComment != null) {
            textView.setText(getString(R.string.format_live_comment, webSocketComment.getUsername(), webSocketComment.getComment()));
            ImageLoader.with(this).load(webSocketComment.getAvatar()).transform(new AvatarTransform(this)).into(avatarView);
            User commentUser = new User();
            // Only the id is copied into a fresh User, because loadUserProfile sends nothing else.
            commentUser.setId(webSocketComment.getUserId());
            inflate.setOnClickListener(new UserClickListener(this, commentUser));
        } else if (user != null) {
            textView.setText(getString(R.string.format_live_enter, user.getUsername()));
            ImageLoader.with(this).load(user.getAvatar()).transform(new AvatarTransform(this)).into(avatarView);
            inflate.setOnClickListener(new UserClickListener(this, user));
        } else {
            // The signed-in user's own comment, taken from the input field
            textView.setText(getString(R.string.format_live_comment, getCurrentUser().getDisplayName(), this.commentInput.getText().toString()));
            ImageLoader.with(this).load(getCurrentUser().getAvatar()).placeholder(R.drawable.avatar_default).transform(new AvatarTransform(this)).into(avatarView);
            // Cleared only after both lines above have read the text.
            this.commentInput.setText("");
            inflate.setOnClickListener(new UserClickListener(this, getCurrentUser()));
        }
        this.commentViews.add(inflate);
        this.commentContainer.addView(inflate);
        // 130 is View.FOCUS_DOWN, which scrolls to the newest comment at the bottom.
        this.commentScroll.fullScroll(130);
    }

    /**
     * Removes the oldest entry from both lists and its view from viewGroup. Does nothing while
     * commentTexts is empty.
     */
    protected void removeOldestComment(ViewGroup viewGroup) {
        if (this.commentTexts.size() != 0) {
            this.commentTexts.remove(0);
            viewGroup.removeView((View) this.commentViews.get(0));
            this.commentViews.remove(0);
        }
    }

    public void addViewer(User user) {
        // At most ten viewer avatars are shown
        if (this.viewerContainer.getChildCount() >= 10) {
            // New avatars go in at index 0, so index 9 is the oldest of the ten shown.
            this.viewerContainer.removeViewAt(9);
        }
        // An avatar already tagged with this user's id is removed first, so a user who enters
        // again moves to the front instead of appearing twice.
        this.viewerContainer.removeView(this.viewerContainer.findViewWithTag(Long.valueOf(user.getId())));
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_live_room_viewer, this.viewerContainer, false);
        ImageView avatarView = (ImageView) inflate.findViewById(R.id.avatarImageView);
        ImageLoader.with(this).load(user.getAvatar()).placeholder(R.drawable.avatar_default).transform(new AvatarTransform(this)).into(avatarView);
        avatarView.setOnClickListener(new UserClickListener(this, user));
        // The tag is a Long id. findViewWithTag compares tags with equals, so lookups with
        // Long.valueOf of the same id match it.
        inflate.setTag(Long.valueOf(user.getId()));
        this.viewerContainer.addView(inflate, 0);
        this.viewerCount++;
        // Brings the count back to zero if the increment still leaves it below zero.
        if (this.viewerCount < 0) {
            this.viewerCount = 0;
        }
        this.viewerCountText.setText(getString(R.string.format_live_person, Integer.valueOf(this.viewerCount)));
    }

    protected void removeViewer(User user) {
        if (this.viewerContainer.findViewWithTag(Long.valueOf(user.getId())) != null) {
            this.viewerContainer.removeView(this.viewerContainer.findViewWithTag(Long.valueOf(user.getId())));
        }
        // The count never drops below the number of avatars still shown
        this.viewerCount = Math.max(this.viewerCount - 1, this.viewerContainer.getChildCount());
        this.viewerCountText.setText(getString(R.string.format_live_person, Integer.valueOf(this.viewerCount)));
    }

    /**
     * Builds one reward banner. Text and icon are picked for reward types 0 to 5; any other type
     * keeps the layout's defaults. The reward's points are added to rewardTotal, and the banner
     * fades out and is removed after 8 s.
     */
    private void addReward(WebSocketReward webSocketReward) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_live_reward_blue, this.rewardContainer, false);
        ImageView avatarView = (ImageView) inflate.findViewById(R.id.avatarImageView);
        TextView nameTextView = (TextView) inflate.findViewById(R.id.profileNameTextView);
        TextView rewardTextView = (TextView) inflate.findViewById(R.id.rewardTextView);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.rewardImageView);
        ImageLoader.with(this).load(webSocketReward.getAvatar()).transform(new AvatarTransform(this)).into(avatarView);
        nameTextView.setText(webSocketReward.getUsername());
        switch (webSocketReward.getRewardType()) {
            case 0:
                rewardTextView.setText(R.string.text_live_reward_pod);
                imageView.setImageResource(R.drawable.reward_pod);
                break;
            case 1:
                rewardTextView.setText(R.string.text_live_reward_rose);
                imageView.setImageResource(R.drawable.reward_rose);
                break;
            case 2:
                rewardTextView.setText(R.string.text_live_reward_f1);
                imageView.setImageResource(R.drawable.reward_f1);
                break;
            case 3:
                rewardTextView.setText(R.string.text_live_reward_gem);
                imageView.setImageResource(R.drawable.reward_gem);
                break;
            case 4:
                rewardTextView.setText(R.string.text_live_reward_alcohol);
                imageView.setImageResource(R.drawable.reward_alcohol);
                break;
            case 5:
                rewardTextView.setText(R.string.text_live_reward_bike);
                imageView.setImageResource(R.drawable.reward_bike);
                break;
        }
        // For example, type 2 adds 100 points. An unknown type adds 0, but its banner is still
        // shown.
        this.rewardTotal += rewardPoints(webSocketReward.getRewardType());
        this.rewardTotalText.setText(getString(R.string.format_live_reward_total, Integer.valueOf(this.rewardTotal)));
        fadeOutView(inflate, 8000, this.rewardContainer);
        this.rewardContainer.addView(inflate);
    }

    /**
     * Has to run before onStart, or the activity never binds to the chat service.
     */
    public void initServiceConnection() {
        this.serviceConnection = new WebSocketServiceConnection(this);
    }

    void handleMessage(WebSocketContent webSocketContent) {
        // Close and host notices and any unknown message name fall through to the default and are
        // ignored here.
        switch (webSocketContent.getMessageName()) {
            case "new_comment":
                // The user's own comments are already shown when sent
                if (getCurrentUser() == null || webSocketContent.getNewComment().getUserId() != getCurrentUser().getId()) {
                    addComment(webSocketContent.getNewComment(), null);
                }
                return;
            case "new_reward":
                addReward(webSocketContent.getNewReward());
                return;
            case "new_enter":
                // An entry both updates the avatar strip and count and posts an entry line among
                // the comments.
                addViewer(webSocketContent.getNewEnter());
                addComment(null, webSocketContent.getNewEnter());
                return;
            case "new_leave":
                removeViewer(webSocketContent.getNewLeave());
                return;
            case "new_heart":
                startHeartAnimation();
                return;
            case "host_disconnect":
            case "host_leave":
            case "new_close":
            default:
                return;
        }
    }

    /**
     * Empty by default. Subclasses can override it to react to live events.
     */
    @Override
    public void onLiveEvent(int i, LiveEvent liveEvent) {
    }

    /**
     * Empty by default. Subclasses can override it to react to live state changes.
     */
    @Override
    public void onLiveState(int i) {
    }

    void loadUserProfile(User user) {
        // POSTs the user's id to /v1/user/profile, with the activity itself as the ApiTag.
        // UserProfileCallback shows the profile dialog when the answer arrives.
        getHttpClient().newCall(new HttpClientBuilder(this).newRequest().url(ApiUrl.buildApiUrl(this, "/v1/user/profile")).post(new ParamsBuilder().add("user_id", String.valueOf(user.getId())).build()).build()).enqueue(new UserProfileCallback(this, this));
    }

    /**
     * Returns the points for reward types 0 to 5; any other type is worth 0. addReward uses this
     * for the room total, and CoinsSpendCallback uses it to work out a coin deduction.
     */
    public int rewardPoints(int type) {
        switch (type) {
            case 0:
                return 5;
            case 1:
                return 20;
            case 2:
                return 100;
            case 3:
                return 288;
            case 4:
                return 911;
            case 5:
                return 1314;
            default:
                return 0;
        }
    }
}
