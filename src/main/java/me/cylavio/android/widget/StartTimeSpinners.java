/*
 * Three spinners for picking a start time: one of the next 21 days, an hour, and minute 0 or 30.
 * onFinishInflate reads the current hour, finds the spinners, fills their adapters and preselects
 * the next hour. Date and hour selection go to listener objects that receive this view, and the
 * static accessors expose the hour values, the current hour and the spinners to such code.
 * getDateString turns the three selections into one formatted string.
 */
package me.cylavio.android.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import me.cylavio.android.EndTimeSpinnerListener;
import me.cylavio.android.R;
import me.cylavio.android.StartTimeSpinnerListener;

public class StartTimeSpinners extends LinearLayout {

  /**
   * Read once at construction, so currentHour reflects the time the view was created, not later
   * use.
   */
  private final Calendar calendar = Calendar.getInstance();

  /**
   * The minute spinner offers only these two values, and its labels are built from them in the
   * same order.
   */
  private int[] minuteValues = { 0, 30 };
  private int[] hourValues = new int[24];
  private int currentHour;

  /**
   * Runs parallel to dateLabels: position i in the date spinner maps to the millis stored at index
   * i.
   */
  private ArrayList<Long> dateMillis = new ArrayList<>();
  private String[] minuteLabels = new String[2];
  private String[] hourLabels = new String[24];
  private String[] dateLabels = new String[21];

  private Spinner dateSpinner;
  private Spinner hourSpinner;
  private Spinner minuteSpinner;

  public static int[] getHourValues(StartTimeSpinners spinners) {
    return spinners.hourValues;
  }

  public static Spinner getHourSpinner(StartTimeSpinners spinners) {
    return spinners.hourSpinner;
  }

  public static int getCurrentHour(StartTimeSpinners spinners) {
    return spinners.currentHour;
  }

  public static Spinner getDateSpinner(StartTimeSpinners spinners) {
    return spinners.dateSpinner;
  }

  public StartTimeSpinners(Context context) {
    super(context);
  }

  public StartTimeSpinners(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
  }

  public StartTimeSpinners(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @TargetApi(21)
  public StartTimeSpinners(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    currentHour = calendar.get(Calendar.HOUR_OF_DAY);
    dateSpinner = (Spinner) findViewById(R.id.spinner_date);
    hourSpinner = (Spinner) findViewById(R.id.spinner_hour);
    minuteSpinner = (Spinner) findViewById(R.id.spinner_minute);
    initSpinners();
  }

  private void initSpinners() {
    for (int i = 0; i < 2; i++) {
      minuteLabels[i] = getContext()
          .getString(R.string.start_time_minute, minuteValues[i]);
    }
    for (int i = 0; i < 24; i++) {
      hourLabels[i] = getContext().getString(R.string.start_time_hour, i);
      hourValues[i] = i;
    }
    for (int i = 0; i < 21; i++) {
      // Each entry is now plus i whole days, so it keeps the current time of day. Index 0 is
      // today.
      long millis = System.currentTimeMillis() + i * DateUtils.DAY_IN_MILLIS;
      dateLabels[i] = DateUtils.formatDateTime(getContext(), millis, 0);
      dateMillis.add(millis);
    }

    ArrayAdapter<String> dateAdapter = new ArrayAdapter<>(
        getContext(),
        R.layout.spinner_item,
        dateLabels);
    dateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    dateSpinner.setAdapter(dateAdapter);

    ArrayAdapter<String> hourAdapter = new ArrayAdapter<>(
        getContext(),
        R.layout.spinner_item,
        hourLabels);
    hourAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    hourSpinner.setAdapter(hourAdapter);

    ArrayAdapter<String> minuteAdapter = new ArrayAdapter<>(
        getContext(),
        R.layout.spinner_item,
        minuteLabels);
    minuteAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    minuteSpinner.setAdapter(minuteAdapter);

    // Preselects the hour after the current one and wraps at midnight: at 14 it picks 15, and at
    // 23 it picks 0.
    if (currentHour != 23) {
      hourSpinner.setSelection((currentHour + 1) % 24);
    } else {
      hourSpinner.setSelection(0);
    }
    dateSpinner.setOnItemSelectedListener(new StartTimeSpinnerListener(this, null));
    hourSpinner.setOnItemSelectedListener(new EndTimeSpinnerListener(this, null));
  }

  public String getDateString() {
      // Selected positions index directly into dateMillis, minuteValues and hourValues, which
      // share their order with the labels.
      long millis = dateMillis.get(dateSpinner.getSelectedItemPosition());
      SimpleDateFormat dateFormat =
              new SimpleDateFormat("yyyy-MM-dd");
      // SimpleDateFormat uses the default time zone and formats the stored millis as
      // year-month-day.
      String date = dateFormat.format(millis);

      String minutes = String.format("%02d",
              minuteValues[minuteSpinner.getSelectedItemPosition()]);
      // Hours and minutes are zero-padded, so hour position 9 with minute position 1 gives "09"
      // and "30".
      String hours = String.format("%02d",
              hourValues[hourSpinner.getSelectedItemPosition()]);

    return getContext().getString(R.string.start_time,date,hours,minutes);
  }
}
