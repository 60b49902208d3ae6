/*
 * Image transformation that turns a bitmap into a circular avatar. It cuts the largest centered
 * square from the source and paints it as a filled circle on a square bitmap, taken from the pool
 * when one is returned.
 */
package me.cylavio.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class AvatarTransform extends ImageTransformation{



	public AvatarTransform(Context context) {
		super(context);
	}

	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap toTransform,
			int outWidth, int outHeight) {
		return cropToCircle(pool, toTransform);
	}

	@Override
	public String getId() {
		return getClass().getName();
	}

	private static Bitmap cropToCircle(BitmapPool pool, Bitmap source) {
		if (source == null) return null;

		int size = Math.min(source.getWidth(), source.getHeight());
		// For a 200x100 source, size is 100 and the crop starts at x 50, y 0.
		Bitmap cropped = Bitmap.createBitmap(
				source,(source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size
		);

		// reuse a pooled bitmap when one is available
		Bitmap bitmap = pool.get(size, size, Bitmap.Config.ARGB_8888);
		if (bitmap == null) {
			bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		}

		Canvas canvas = new Canvas(bitmap);

		Paint paint = new Paint();
		BitmapShader shader = new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		paint.setShader(shader);
		paint.setAntiAlias(true);

		float r = size / 2.f;

		// Draws the circle of radius size/2, centered in the bitmap, with the cropped image as
		// shader and an anti-aliased edge; pixels outside the circle are not drawn.
		canvas.drawCircle(r, r, r, paint);

		return bitmap;
	}

}
