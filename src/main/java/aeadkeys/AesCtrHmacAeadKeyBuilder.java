/*
 * Mutable holder for the parts of an AES-CTR-HMAC key. Build passes the AES bytes to Key first and
 * the HMAC bytes second.
 */
package aeadkeys;

import aead.AesCtrHmacAeadParameters;

import keyset.Key;

import secrets.SecretBytes;

public final class AesCtrHmacAeadKeyBuilder {
	public SecretBytes aesKeyBytes;
	public SecretBytes hmacKeyBytes;
	public Integer idRequirement;
	public AesCtrHmacAeadParameters parameters;

	public Key build() {
		return new Key(this.parameters, this.aesKeyBytes, this.hmacKeyBytes, this.idRequirement);
	}
}
