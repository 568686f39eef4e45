package secrets;

import com.google.crypto.tink.util.Bytes;

public final class SecretBytes {
	public final Bytes bytes;

	/**
	 * Every caller passes 0 for the second argument, which is not kept.
	 */
	public SecretBytes(Bytes bytes, int unused) {
		// Stores the Bytes as given.
		this.bytes = bytes;
	}
}
