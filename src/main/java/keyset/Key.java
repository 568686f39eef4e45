package keyset;

import secrets.SecretBytes;

/**
 * A parsed key: its parameters, its key bytes, the HMAC key bytes (AES-CTR-HMAC only, else null)
 * and its ID requirement.
 */
public final class Key {
	/**
	 * Callers cast this to the parameters class that matches the key type.
	 */
	public final Object parameters;
	public final SecretBytes keyBytes;
	public final SecretBytes hmacKeyBytes;
	/**
	 * Null when the key has no ID requirement, as with a RAW prefix.
	 */
	public final Integer idRequirement;

	public Key(Object parameters, SecretBytes keyBytes, SecretBytes hmacKeyBytes, Integer idRequirement) {
		this.parameters = parameters;
		this.keyBytes = keyBytes;
		this.hmacKeyBytes = hmacKeyBytes;
		this.idRequirement = idRequirement;
	}
}
