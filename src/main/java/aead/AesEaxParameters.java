/*
 * Immutable record of AES-EAX settings: key, IV and tag sizes in bytes plus the variant. Each
 * value is stored exactly as passed, with no range checks.
 */
package aead;

public final class AesEaxParameters {
	public final int keySizeBytes;
	public final int ivSizeBytes;
	public final int tagSizeBytes;
	public final Variant variant;

	public AesEaxParameters(int keySizeBytes, int ivSizeBytes, int tagSizeBytes, Variant variant) {
		this.keySizeBytes = keySizeBytes;
		this.ivSizeBytes = ivSizeBytes;
		this.tagSizeBytes = tagSizeBytes;
		this.variant = variant;
	}
}
