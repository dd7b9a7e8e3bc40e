/*
 * Static helpers to load drawables by name, scale bitmaps, and decode image streams with
 * down-sampling. decodeStream first buffers the whole stream into bytes, because the bytes are
 * decoded twice: once for bounds and once for pixels. decodeStreamScaled then scales that sampled
 * bitmap to the exact requested size.
 */
package com.valrevik.ui.view.bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {
	
	 private static final Uri EXTERNAL_IMAGE_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
	 private static String sketchLabel = "photo sketch";

	/**
	 * Picks the smaller rounded ratio, so sampling never shrinks either side far below its
	 * request. For example, 800 x 600 requested at 200 x 200 gives ratios 3 and 4, so the result
	 * is 3.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options opt, int reqWidth, int reqHeight) {
		final int height = opt.outHeight;
		final int width = opt.outWidth;
		int ret = 1;
		if (height > reqHeight || width > reqWidth) {
			final int rateh = Math.round((float) height / (float) reqHeight);
			final int ratew = Math.round((float) width / (float) reqWidth);

			ret = rateh < ratew ? rateh : ratew;
		}
		return ret;
	}
	
	/**
	 * getIdentifier returns 0 when no drawable has that name. The drawable must be a
	 * BitmapDrawable, or the cast throws.
	 */
	public static Bitmap loadDrawable(Resources resources, String imageName, String packageName) {
		int resourceId = resources.getIdentifier(imageName, "drawable", packageName);
		if (resourceId == 0)
			return null;
		BitmapDrawable drawable = (BitmapDrawable) resources.getDrawable(resourceId);
		return drawable.getBitmap();
	}
	
	public static Bitmap scaleBitmap(Bitmap source, int width, int height) {
		return Bitmap.createScaledBitmap(source, width, height, true);
	}
	
	public static Bitmap decodeStream(InputStream in, int reqWidth, int reqHeight) {
		Bitmap ret = null;
		BitmapFactory.Options opt = new BitmapFactory.Options();
		try {
			byte[] bs = readAllBytes(in);
			// Sampling happens only when both sizes are positive; otherwise the image decodes at
			// full size.
			if (reqWidth > 0 && reqHeight > 0) {
				opt.inJustDecodeBounds = true;
				BitmapFactory.decodeByteArray(bs, 0, bs.length, opt);
				opt.inSampleSize = calculateInSampleSize(opt, reqWidth, reqHeight);
			}
			opt.inJustDecodeBounds = false;
			ret = BitmapFactory.decodeByteArray(bs, 0, bs.length, opt);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * With scale set, the result is exactly reqWidth x reqHeight. The sampled intermediate is
	 * recycled only when a new bitmap was produced. Returns null when the stream holds no image.
	 */
	public static Bitmap decodeStreamScaled(InputStream in, int reqWidth, int reqHeight, boolean scale) {
		Bitmap bitmap = decodeStream(in, reqWidth, reqHeight);
		if (scale && bitmap != null) {
			Bitmap ret = scaleBitmap(bitmap, reqWidth, reqHeight);
			if (bitmap != ret) {
				bitmap.recycle();
				return ret;
			}
		}
		return bitmap;
	}

	/**
	 * Reads in 1024-byte chunks until read returns -1. The stream is left open for the caller to
	 * close.
	 */
	private static byte[] readAllBytes(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] bs = new byte[1024];
		int len;
		while ((len = in.read(bs, 0, bs.length)) != -1) {
			out.write(bs, 0, len);
			out.flush();
		}
		return out.toByteArray();
	}
}
