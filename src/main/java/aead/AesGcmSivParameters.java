/*
 * Immutable record of AES-GCM-SIV settings, holding only the key size in bytes and the variant.
 */
package aead;

public final class AesGcmSivParameters {
	public final int keySizeBytes;
	public final Variant variant;

	public AesGcmSivParameters(int keySizeBytes, Variant variant) {
		this.keySizeBytes = keySizeBytes;
		this.variant = variant;
	}
}
