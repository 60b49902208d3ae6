/*
 * Ties a LetvPlayerView's player to the lifetime of its drawing surface. The player is prepared on
 * the surface when it is created and released when it is destroyed. It is also told the new size
 * whenever the surface changes.
 */
package me.cylavio.android;

import android.view.SurfaceHolder;

import com.letv.universal.play.util.PlayerParamsHelper;

import me.cylavio.android.widget.LetvPlayerView;

public class SurfaceCallback implements SurfaceHolder.Callback {
  final LetvPlayerView view;

  public SurfaceCallback(LetvPlayerView view) {
    this.view = view;
  }

  @Override public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    LetvPlayerView.releasePlayerOf(view);
  }

  @Override public void surfaceCreated(SurfaceHolder surfaceHolder) {
    LetvPlayerView.preparePlayerOf(view, surfaceHolder.getSurface());
  }

  @Override public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    // Size changes that arrive before a player exists are ignored.
    if (LetvPlayerView.playerOf(view) != null) {
      PlayerParamsHelper.setViewSizeChange(LetvPlayerView.playerOf(view), width, height);
    }
  }
}
