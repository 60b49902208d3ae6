/*
 * Builds a list of the device's videos by querying the external media store, then runs a second
 * query for each video to find its thumbnail path. It returns null when there is no context or the
 * main query gives no cursor. Otherwise it returns a list, which may be empty.
 */
package me.cylavio.android.model;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;

public class LocalVideoProvider implements AbstructProvider {
  private Context mContext;

  public LocalVideoProvider(Context context) {
    mContext = context;
  }

  @Override
  public ArrayList<LocalVideo> getList() {
    // The thumbnail query fetches only the path and video id columns.
    final String[] THUMB_PROJECTION = new String[] { MediaStore.Video.Media.DATA, MediaStore.Video.Thumbnails.VIDEO_ID };

    if (mContext == null) {
      return null;
    }
    // A null projection, selection and order mean every column of every external video row, in the
    // provider's default order.
    Cursor cursor = mContext.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
    if (cursor != null) {
      ArrayList<LocalVideo> list = new ArrayList<LocalVideo>();
      while (cursor.moveToNext()) {
        int videoId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));
        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
        // Duration is read as an int and then widened into the long field.
        long duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));

        String filter = MediaStore.Video.Thumbnails.VIDEO_ID + "=?";
        // Turns the id into a string bind argument; for example, 42 becomes "42" for VIDEO_ID=?.
        String[] param = { videoId + "" };
        Cursor thumbs = mContext.getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, THUMB_PROJECTION, filter, param, null);
        // The default is an empty string, so videos without a thumbnail still get added.
        String thumbPath = "";
        // Only the first matching thumbnail row is used, even when there are several.
        if (thumbs.moveToFirst()) {
          thumbPath = thumbs.getString(thumbs.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
        }
        // Closed on every pass so that no thumbnail cursor is left open for each video.
        thumbs.close();

        list.add(new LocalVideo(videoId, path, duration, thumbPath));
      }

      // The main cursor is closed only after every row has been turned into a LocalVideo.
      cursor.close();
      return list;
    }

    return null;
  }
}
