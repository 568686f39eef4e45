/*
 * Checked exception for failed image decoding, built from a cause, with an optional message.
 */
package image;

public class ImageDecoderException extends Exception {
	public ImageDecoderException(String message, Throwable cause) {
		super(message, cause);
	}

	public ImageDecoderException(Throwable cause) {
		super(cause);
	}
}
