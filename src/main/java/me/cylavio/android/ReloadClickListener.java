/*
 * Click handler for a live broadcast. It sends the broadcast's own user to LetvLivePushActivity,
 * and everyone else, including logged-out users, to LetvLivePlayerActivity. The session is read
 * anew on each click, so a login or logout between clicks is picked up.
 */
package me.cylavio.android;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import me.cylavio.android.app.LetvLivePlayerActivity;
import me.cylavio.android.app.LetvLivePushActivity;
import me.cylavio.android.model.Live;

public class ReloadClickListener implements View.OnClickListener {

    private final Live live;
    /**
     * False unless set through the second constructor. It is passed on to the pusher, and when
     * true it skips the analytics event.
     */
    private boolean continued;
    private UserPreferences session;

    public ReloadClickListener(Live live) {
        this.live = live;
    }

    public ReloadClickListener(Live live, boolean isContinued) {
        this.live = live;
        this.continued = isContinued;
    }

    @Override
    public void onClick(View v) {
        session = new UserPreferences(v.getContext());
        if (session.getUser() != null) {
            if (session.getUser().getId() == live.getUser().getId()) {
                openLivePusher(v.getContext());
            } else {
                openLivePlayer(v.getContext());
            }
        }else{
            openLivePlayer(v.getContext());
        }
    }

    private void openLivePlayer(Context context) {
        Intent intent = new Intent(context, LetvLivePlayerActivity.class);
        // The player gets the live under intent_live, while the pusher gets it under letv_live.
        intent.putExtra("intent_live", live);
        context.startActivity(intent);
    }

    private void openLivePusher(Context context) {
        if (!continued) {
            AnalyticsEvents.getInstance(context).trackEnterLiveroomFromUpcoming();
        }
        Intent intent = new Intent(context, LetvLivePushActivity.class);
        intent.putExtra("boolean_continued", continued);
        intent.putExtra("letv_live", live);
        context.startActivity(intent);
    }
}
