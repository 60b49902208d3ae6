/*
 * Full-screen picker offering four ways to publish: upload a video, choose an event, schedule an
 * upcoming live, or go live now, plus cancel. Every choice starts its target screen and then
 * finishes, so the picker never stays in the back stack. Cancel just finishes.
 */
package me.cylavio.android.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import me.cylavio.android.BaseActivity;
import me.cylavio.android.R;

public class UploadDialogActivity extends BaseActivity {
    private View videoOption;
    private View eventOption;
    private View upcomingLiveOption;
    private View liveOption;
    private View cancelButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick);
        // -1 is MATCH_PARENT, so the window fills the screen in both directions.
        getWindow().setLayout(-1, -1);

        videoOption = findViewById(R.id.row_upload);
        eventOption = findViewById(R.id.row_create_event);
        upcomingLiveOption = findViewById(R.id.option_upcoming_event);
        liveOption = findViewById(R.id.row_publish_live);
        cancelButton = findViewById(R.id.button_cancel);
        videoOption.setOnClickListener(this);
        eventOption.setOnClickListener(this);
        upcomingLiveOption.setOnClickListener(this);
        liveOption.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    private void openVideoChooser() {
        Intent intent = new Intent(this, ChooseVideoActivity.class);
        startActivity(intent);
        finish();
    }

    private void openEventList() {
        Intent intent = new Intent(this, EventListActivity.class);
        // Tells the event list it was opened to choose an event.
        intent.putExtra("is_choose_event", true);
        startActivity(intent);
        finish();
    }

    private void openUpcomingLive() {
        Intent intent = new Intent(this, PublishUpcomingLiveActivity.class);
        startActivity(intent);
        finish();
    }

    private void openLivePush() {
        // The push helper is notified before the live push screen starts.
        getPushHelper().trackStartLiveStream();
        Intent intent = new Intent(this, LetvLivePushActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        // Ids not listed fall to the default case and do nothing.
        switch (view.getId()) {
            case R.id.row_upload:
                openVideoChooser();
                break;
            case R.id.row_create_event:
                openEventList();
                break;
            case R.id.option_upcoming_event:
                openUpcomingLive();
                break;
            case R.id.row_publish_live:
                openLivePush();
                break;
            case R.id.button_cancel:
                finish();
                break;
            default:
                break;
        }
    }
}
