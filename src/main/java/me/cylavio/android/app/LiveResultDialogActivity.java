/*
 * Shows the statistics of a finished live: duration in hours and minutes, views, comments and
 * balance, plus the broadcaster's avatar. The live arrives inside the "live_bundle" bundle under
 * "bundle_live". A live without statistics closes at once. Both that case and the close button
 * return RESULT_OK, which the caller treats as the cue to finish.
 */
package me.cylavio.android.app;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.cylavio.android.BaseActivity;
import me.cylavio.android.AvatarTransform;
import me.cylavio.android.R;
import me.cylavio.android.UserClickListener2;
import me.cylavio.android.model.Live;
import me.cylavio.android.ImageLoader;

public class LiveResultDialogActivity extends BaseActivity {

    private ImageView avatarView;
    private TextView durationView;
    private TextView commentCountView;
    private TextView viewCountView;
    private TextView balanceView;
    private TextView closeButton;

    private Live live;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_result);

        avatarView = (ImageView) findViewById(R.id.user_avatar);
        durationView = (TextView) findViewById(R.id.live_result_duration);
        commentCountView = (TextView) findViewById(R.id.live_comment_count);
        viewCountView = (TextView) findViewById(R.id.live_view_count);
        balanceView = (TextView) findViewById(R.id.live_balance);
        closeButton = (TextView) findViewById(R.id.live_close);
        closeButton.setOnClickListener(this);
        readLive();
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.live_close:
                finishWithResult();
                break;
            default:
                break;
        }
    }

    private void readLive() {
        // Both keys must match the ones the caller wrote into the intent.
        live = (Live) getIntent().getBundleExtra("live_bundle").getParcelable("bundle_live");
        bindResult();
    }

    private void bindResult() {
        // With no statistics nothing is shown, and the screen ends right away with RESULT_OK.
        if (live.getStatistics() == null) {
            finishWithResult();
        } else {
            ImageLoader.with(this).load(live.getUser().getAvatar()).placeholder(R.drawable.avatar_placeholder)
                    .transform(new AvatarTransform(this)).into(avatarView);
            avatarView.setOnClickListener(new UserClickListener2(live.getUser()));
            // The duration is in seconds. For 5400 s the value is 5,400,000 ms, so hours = 1 and
            // minutes = (5,400,000 - 3,600,000) / 60,000 = 30; leftover seconds are dropped.
            long duration = live.getStatistics().getDuration() * 1000L;
            int hours = (int) (duration / (60 * 60 * 1000L));
            int minutes = (int) ((duration - (hours * 60 * 60 * 1000L)) / (60 * 1000L));
            durationView.setText(getString(R.string.live_result_duration, hours, minutes));
            viewCountView.setText(getString(R.string.live_result_view_count, live.getStatistics().getViewcount()));
            commentCountView.setText(getString(R.string.live_result_comment_count, live.getStatistics().getCommentcount()));
            balanceView.setText(getString(R.string.live_result_balance, live.getStatistics().getBalance()));
        }
    }

    private void finishWithResult() {
        // RESULT_OK is returned on every exit path, so the caller finishes after the user closes
        // this screen.
        setResult(RESULT_OK);
        finish();
    }
}
