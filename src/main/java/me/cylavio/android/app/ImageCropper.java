/*
 * Picking and cropping an image: a thin layer over the android-crop library's Crop. pickImage
 * answers with request code 9162, the crop with 6709; a failed crop has result code 404.
 */
package me.cylavio.android.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.soundcloud.android.crop.Crop;

public class ImageCropper {
	private final Crop crop;

	private ImageCropper(Uri source, Uri destination) {
		crop = Crop.of(source, destination);
	}

	public static ImageCropper from(Uri source, Uri destination) {
		return new ImageCropper(source, destination);
	}

	public ImageCropper ratio(int x, int y) {
		crop.withAspect(x, y);
		return this;
	}

	public void start(Activity activity) {
		crop.start(activity);
	}

	public static void pickImage(Activity activity) {
		Crop.pickImage(activity);
	}

	public static Uri getOutput(Intent result) {
		return Crop.getOutput(result);
	}

	public static Throwable getError(Intent result) {
		return Crop.getError(result);
	}
}
