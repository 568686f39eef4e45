/*
 * Static helpers: a null-safe equality check, and a bitmap decode that turns a failed decode into
 * a ParserException.
 */
package shared;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import common.ParserException;

public final class Helpers {
	public static boolean areEqual(Object first, Object second) {
		return first == null ? second == null : first.equals(second);
	}

	public static Bitmap decodeBitmap(byte[] data, int length) throws ParserException {
		// BitmapFactory returns null rather than throwing when the bytes are not a decodable
		// image.
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, length);
		if (bitmap == null) {
			throw new ParserException("Could not decode image data");
		}
		return bitmap;
	}
}
