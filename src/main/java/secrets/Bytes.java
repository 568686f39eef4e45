package secrets;

/**
 * An immutable copy of a byte array.
 */
public final class Bytes {
	private final byte[] data;

	private Bytes(byte[] data) {
		this.data = data;
	}

	public static Bytes copyFrom(byte[] data) {
		return new Bytes(data.clone());
	}

	public byte[] toByteArray() {
		return this.data.clone();
	}
}
