/*
 * Immutable record of AES-CTR-HMAC AEAD settings: the AES and HMAC key sizes, the tag size, the
 * hash and the variant. The constructor stores each value as given and checks none of them.
 */
package aead;

public final class AesCtrHmacAeadParameters {
	public final int keySizeBytes;
	public final int hmacKeySizeBytes;
	public final int tagSizeBytes;
	public final HashTypes hashType;
	public final Variant variant;

	public AesCtrHmacAeadParameters(int keySizeBytes, int hmacKeySizeBytes, int tagSizeBytes, HashTypes hashType, Variant variant) {
		this.keySizeBytes = keySizeBytes;
		this.hmacKeySizeBytes = hmacKeySizeBytes;
		this.tagSizeBytes = tagSizeBytes;
		this.hashType = hashType;
		this.variant = variant;
	}
}
