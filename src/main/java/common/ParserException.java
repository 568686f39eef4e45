/*
 * Checked IOException subtype carrying only a message; Helpers throws it when image bytes cannot
 * be decoded.
 */
package common;

import java.io.IOException;

public class ParserException extends IOException {
	public ParserException(String message) {
		super(message);
	}
}
