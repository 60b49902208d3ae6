/*
 * On every selection, moves the date spinner to its second entry when the first date is chosen and
 * the chosen hour value is earlier than the current hour plus one.
 */
package me.cylavio.android;

import android.view.View;
import android.widget.AdapterView;

import me.cylavio.android.widget.StartTimeSpinners;

/**
 * OnItemSelectedListener for end-time spinners
 */
public final class EndTimeSpinnerListener implements AdapterView.OnItemSelectedListener {
  final StartTimeSpinners spinners;

  private EndTimeSpinnerListener(StartTimeSpinners spinners) {
    this.spinners = spinners;
  }

  /**
   * The marker argument is ignored; this constructor just delegates to the private one.
   */
  public EndTimeSpinnerListener(StartTimeSpinners wrapper, ConstructorMarker marker) {
    this(wrapper);
  }

  @Override public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
    final int hourValue = StartTimeSpinners.getHourValues(spinners)[StartTimeSpinners.getHourSpinner(spinners).getSelectedItemPosition()], dayPos = StartTimeSpinners.getDateSpinner(spinners).getSelectedItemPosition();
    // At 14:xx with the first date chosen, hour 14 gives 14 < 15, so the date moves, while hour 15
    // stays as it is.
    if (dayPos == 0 && hourValue < (StartTimeSpinners.getCurrentHour(spinners) + 1)) {
      StartTimeSpinners.getDateSpinner(spinners).setSelection(1); // hourValueが現在時刻＋1時間より前の場合には、翌日にずらす
    }
  }

  @Override public void onNothingSelected(AdapterView<?> adapterView) {
    // Intentionally blank
  }
}
