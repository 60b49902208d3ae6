/*
 * Dialog that shows a user's avatar, display name and rank; tapping the rank area closes it.
 * newInstance puts the user, the rank and the profile layout into the arguments, and onCreate
 * reads them back. onCreateView fills the view created by the base class straight away.
 */
package me.cylavio.android;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import me.cylavio.android.model.User;

/**
 * Dialog showing a user's avatar, name and rank.
 */
public class ShareHelper extends BaseDialogFragment {

    private static final String TAG = ShareHelper.class.getSimpleName();
    private static final String ORIGIN_USER_KEY = TAG + "_originUser";
    private static final String ORIGIN_RANK_KEY = TAG + "_originRank";

    private User originUser;
    private long originRank;
    private ImageView avatarView;
    private TextView nameView;
    private TextView rankView;
    private View rankButton;


    public static ShareHelper newInstance(
            int requestCode, User user, long rank) {
        ShareHelper fragment = new ShareHelper();
        Bundle args = new Bundle();
        args.putInt(BaseDialogFragment.ARG_LAYOUT, R.layout.dialog_profile);
        args.putParcelable(ORIGIN_USER_KEY, user);
        args.putLong(ORIGIN_RANK_KEY, rank);
        args.putInt(BaseDialogFragment.ARG_STYLE, 0);
        args.putBoolean(BaseDialogFragment.ARG_CANCELABLE, true);
        args.putInt(BaseDialogFragment.ARG_REQUEST_CODE, requestCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        originUser = getArguments().getParcelable(ORIGIN_USER_KEY);
        // A missing rank reads as 0, which displays as rank 1.
        originRank = getArguments().getLong(ORIGIN_RANK_KEY, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        avatarView = (ImageView) view.findViewById(R.id.avatar_view);
        nameView = (TextView) view.findViewById(R.id.name_text_view);
        rankView = (TextView) view.findViewById(R.id.rank_text_view);
        rankButton = view.findViewById(R.id.rank_button_wrapper);
        // Loads the user's avatar through AvatarTransform into avatarView; originUser is
        // dereferenced here, so the argument user must be non-null.
        ImageLoader
                .with(getContext())
                .load(originUser.getAvatar())
                .transform(new AvatarTransform(getContext()))
                .into(avatarView);
        nameView.setText(originUser.getDisplayName());
        // -1 means the rank is not available
        if (originRank != -1L) {
            // The rank is shown as the stored value plus one, so 0 shows as 1 and 41 as 42; any
            // negative value other than -1 is also shown plus one.
            rankView.setText(getFormattedString(R.string.num_rank, originRank + 1));
        } else {
            rankView.setText(R.string.unavailable_rank);
        }
        // The fragment is the listener, so taps on the rank area arrive in onClick below.
        rankButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rank_button_wrapper:
                // Tapping the rank area only dismisses the dialog; no result bundle is written
                // here.
                dismiss();
                break;
        }
    }
}
