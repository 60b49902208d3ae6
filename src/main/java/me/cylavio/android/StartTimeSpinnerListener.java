/*
 * Keeps a chosen start time at least an hour ahead. When the spinner being listened to selects its
 * first entry, the date spinner moves to its second entry if the current hour is 22 or later.
 * Otherwise, when the chosen hour is less than one hour after now, the hour spinner moves to index
 * currentHour + 1.
 */
package me.cylavio.android;

import android.view.View;
import android.widget.AdapterView;

import me.cylavio.android.widget.StartTimeSpinners;

/**
 * OnItemSelectedListener for start-time spinners
 */
public final class StartTimeSpinnerListener implements AdapterView.OnItemSelectedListener {
  final StartTimeSpinners spinners;

  private StartTimeSpinnerListener(StartTimeSpinners spinners) {
    this.spinners = spinners;
  }

  /**
   * The marker argument is ignored; this constructor just delegates to the private one.
   */
  public StartTimeSpinnerListener(StartTimeSpinners wrapper, ConstructorMarker marker) {
    this(wrapper);
  }

  @Override public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
    final int hourValue = StartTimeSpinners.getHourValues(spinners)[StartTimeSpinners.getHourSpinner(spinners).getSelectedItemPosition()];
    if (position == 0) {
      // From 22:00 on, the hour spinner is left alone and the date moves on instead.
      if (StartTimeSpinners.getCurrentHour(spinners) >= 22) {
        StartTimeSpinners.getDateSpinner(spinners).setSelection(1);
      } else if (hourValue - StartTimeSpinners.getCurrentHour(spinners) < 1) {
        // At 15:xx, choosing hour value 15 gives 15 - 15 = 0, which is less than 1, so the hour
        // spinner selection becomes index 16.
        StartTimeSpinners.getHourSpinner(spinners).setSelection(StartTimeSpinners.getCurrentHour(spinners) + 1);
      }
    }
  }

  @Override public void onNothingSelected(AdapterView<?> adapterView) {
    // Intentionally blank
  }
}
