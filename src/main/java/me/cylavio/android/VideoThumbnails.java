/*
 * Grabs a full-screen frame from a video file and scales and crops it to the requested size,
 * returning null when no frame can be read.
 */
package me.cylavio.android;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

public class VideoThumbnails {

	public static Bitmap createThumbnail(String videoPath, int width, int height) {
		Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
		if (bitmap == null) {
			return null;
		}
		return ThumbnailUtils.extractThumbnail(bitmap, width, height, 2);
	}
}
