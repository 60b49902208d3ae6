/*
 * Click handler for a slider item that picks the target screen by slider type. event opens an
 * event page, playlist opens the playlist player and video opens the video player, each keyed by
 * the slider's reference id. Any other type builds no intent, and the click does nothing.
 */
package me.cylavio.android;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;

import me.cylavio.android.app.EventActivity;
import me.cylavio.android.app.EventWebViewActivity;
import me.cylavio.android.app.LetvVideoPlayerActivity;
import me.cylavio.android.app.LoginDialogActivity;
import me.cylavio.android.app.PlaylistVideoPlayerActivity;
import me.cylavio.android.model.Event;
import me.cylavio.android.model.Slider;

public class SliderClickListener implements View.OnClickListener {

    private final Slider slider;
    private UserPreferences session;

    public SliderClickListener(Slider slider) {
        this.slider = slider;
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        Gson gson = new Gson();
        session = new UserPreferences(v.getContext());
        if ("event".equals(slider.getSliderType())) {
            // re-parse the slider so that its target becomes an Event
            String jsonString = gson.toJson(slider, Slider.class);
            // Gson reads the full Slider<Event> type from SliderEventTypeToken. With the raw
            // Slider type, the generic target would not be created as an Event.
            Slider<Event> sliderEvent = gson.fromJson(jsonString, new SliderEventTypeToken(this).getType());
            Event event = sliderEvent.getTargetObj();
            // The event's id is replaced by the slider's reference id before the event is passed
            // on.
            event.setId(slider.getReferenceId());
            if (event.getUseWebview()) {
                // Follows the same rule as EventClickListener2: webview events need a stored user,
                // otherwise the login dialog opens without the event.
                if (session.getUser() == null) {
                    intent = new Intent(v.getContext(), LoginDialogActivity.class);
                } else {
                    intent = new Intent(v.getContext(), EventWebViewActivity.class);
                    intent.putExtra("extra_event", event);
                }
            } else {
                intent = new Intent(v.getContext(), EventActivity.class);
                intent.putExtra("extra_event", event);
            }
        } else if ("playlist".equals(slider.getSliderType())) {
            intent = new Intent(v.getContext(), PlaylistVideoPlayerActivity.class);
            intent.putExtra("intent_playlist_id", slider.getReferenceId());
        } else if ("video".equals(slider.getSliderType())) {
            intent = new Intent(v.getContext(), LetvVideoPlayerActivity.class);
            intent.putExtra("intent_video_id", slider.getReferenceId());
        }
        if (intent != null) {
            v.getContext().startActivity(intent);
        }
    }
}
