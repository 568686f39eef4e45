/*
 * Mutable holder for the parts of an AES key. All three build methods create the same Key shape:
 * the parameters, the key bytes, null HMAC bytes and the ID requirement.
 */
package keyset;

import secrets.SecretBytes;

/**
 * Builds an AES-EAX, AES-GCM or AES-GCM-SIV key.
 */
public final class AesKeyBuilder {
	public SecretBytes keyBytes;
	public Integer idRequirement;
	public Object parameters;

	public Key buildEax() {
		return new Key(this.parameters, this.keyBytes, null, this.idRequirement);
	}

	public Key buildGcm() {
		return new Key(this.parameters, this.keyBytes, null, this.idRequirement);
	}

	public Key buildGcmSiv() {
		return new Key(this.parameters, this.keyBytes, null, this.idRequirement);
	}
}
