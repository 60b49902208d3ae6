/*
 * Click handler that opens the screen for an event. Events flagged for webview open
 * EventWebViewActivity only when a user is stored in UserPreferences, and LoginDialogActivity
 * otherwise. All other events open EventActivity regardless of login.
 */
package me.cylavio.android;

import android.content.Intent;
import android.view.View;

import me.cylavio.android.app.EventActivity;
import me.cylavio.android.app.EventWebViewActivity;
import me.cylavio.android.app.LoginDialogActivity;
import me.cylavio.android.model.Event;

public class EventClickListener2 implements View.OnClickListener {

    private final Event event;
    private UserPreferences session;

    public EventClickListener2(Event event) {
        this.event = event;
    }

    @Override
    public void onClick(View v) {
        session = new UserPreferences(v.getContext());
        Intent intent = new Intent();
        if (event.getUseWebview()) {
            if (session.getUser() == null) {
                // The login dialog is started without the event extra, so this path does not carry
                // the event on to the event page after login.
                intent.setClass(v.getContext(), LoginDialogActivity.class);
            } else {
                intent.setClass(v.getContext(), EventWebViewActivity.class);
                intent.putExtra("extra_event", event);
            }
        } else {
            intent.setClass(v.getContext(), EventActivity.class);
            intent.putExtra("extra_event", event);
        }
        v.getContext().startActivity(intent);
    }
}
