/*
 * Stand-in for the Letv player skin: a relative layout that holds the video surface and a status
 * line (state, position, duration) with a play/pause button; what the player SDK adds over the
 * video (ads, the watermark) is placed by its RelativeLayout rules. build lays it out; the player's
 * states are handed to it with onPlayState, and the button reports to the listener set with
 * setOnPlayClickListener.
 */
package com.letv.skin;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.skin.utils.UIPlayContext;

public class BaseSkin extends RelativeLayout {
  private SurfaceView surfaceView;
  private TextView statusView;
  private TextView playButton;

  public BaseSkin(Context context) {
    super(context);
  }

  public BaseSkin(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void build(UIPlayContext uiPlayContext) {
    removeAllViews();
    setBackgroundColor(Color.BLACK);
    surfaceView = new SurfaceView(getContext());
    addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    statusView = new TextView(getContext());
    statusView.setTextColor(Color.WHITE);
    statusView.setBackgroundColor(0x80000000);
    LayoutParams bottom = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    bottom.addRule(ALIGN_PARENT_BOTTOM);
    addView(statusView, bottom);
    playButton = new TextView(getContext());
    playButton.setText("Play");
    playButton.setTextColor(Color.WHITE);
    playButton.setPadding(24, 12, 24, 12);
    LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    center.addRule(CENTER_IN_PARENT);
    addView(playButton, center);
    statusView.setText("Preparing");
  }

  public SurfaceView getSurfaceView() {
    return surfaceView;
  }

  public void setOnPlayClickListener(OnClickListener listener) {
    playButton.setOnClickListener(listener);
  }

  /** Shows a player state: 4 prepared, 2 and 202 playing, 203 paused, 1 completed, 400 an error. */
  public void onPlayState(int state, Bundle bundle, long position, long duration) {
    if (statusView == null) {
      return;
    }
    switch (state) {
      case 200:
        statusView.setText("Preparing");
        break;
      case 4:
        statusView.setText("Prepared " + time(0) + " / " + time(duration));
        break;
      case 2:
      case 202:
        playButton.setText("Pause");
        playButton.setVisibility(View.VISIBLE);
        statusView.setText("Playing " + time(position) + " / " + time(duration));
        break;
      case 203:
        playButton.setText("Play");
        statusView.setText("Paused " + time(position) + " / " + time(duration));
        break;
      case 1:
        playButton.setText("Play");
        statusView.setText("Completed");
        break;
      case 400:
      case 100:
      case 101:
      case 102:
        playButton.setText("Play");
        statusView.setText("Error " + (bundle != null && bundle.getString("errorMsg") != null
            ? bundle.getString("errorMsg") : String.valueOf(state)));
        break;
      default:
        break;
    }
  }

  private static String time(long millis) {
    long seconds = millis / 1000;
    return String.format("%d:%02d", seconds / 60, seconds % 60);
  }
}
