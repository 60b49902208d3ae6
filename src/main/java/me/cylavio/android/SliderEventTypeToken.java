/*
 * TypeToken subclass that fixes the Slider<Event> type so Gson can read it at runtime.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.Event;
import me.cylavio.android.model.Slider;

class SliderEventTypeToken extends TypeToken<Slider<Event>> {
    final SliderClickListener owner;

    SliderEventTypeToken(SliderClickListener sliderClickListener) {
        owner = sliderClickListener;
    }
}
