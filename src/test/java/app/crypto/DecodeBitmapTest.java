/*
 * Round-trips a small PNG through ModeDispatcher.decodeBitmap. It also checks that bytes which are
 * not an image fail with an ImageDecoderException whose cause is a ParserException.
 */
package app.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import common.ParserException;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
// Native graphics decode for real, so bytes that are no image give null as on a device.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DecodeBitmapTest {
	@Test
	public void decodesImageBytesAndRejectsOthers() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap source = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
		// One red pixel at the far corner checks that the pixel data, not just the size, survives
		// decoding.
		source.setPixel(2, 1, Color.RED);
		// PNG is lossless, so the pixel compares exactly; the quality value has no effect on PNG
		// output.
		source.compress(Bitmap.CompressFormat.PNG, 100, png);
		byte[] data = png.toByteArray();
		Bitmap bitmap = ModeDispatcher.decodeBitmap(data, data.length);
		assertEquals(3, bitmap.getWidth());
		assertEquals(2, bitmap.getHeight());
		assertEquals(Color.RED, bitmap.getPixel(2, 1));

		// Three arbitrary bytes form no image, so decoding must fail, and the ParserException must
		// arrive wrapped rather than thrown directly.
		image.ImageDecoderException thrown = assertThrows(image.ImageDecoderException.class, () -> ModeDispatcher.decodeBitmap(new byte[]{1, 2, 3}, 3));
		assertTrue(thrown.getCause() instanceof ParserException);
	}
}
