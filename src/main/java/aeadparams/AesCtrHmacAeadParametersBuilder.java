/*
 * Mutable holder whose public fields are filled one by one before build creates the immutable
 * parameters.
 */
package aeadparams;

import aead.AesCtrHmacAeadParameters;
import aead.HashTypes;
import aead.Variant;

public final class AesCtrHmacAeadParametersBuilder {
	public Integer keySizeBytes;
	public Integer hmacKeySizeBytes;
	public Integer tagSizeBytes;
	public HashTypes hashType;
	public Variant variant;

	/**
	 * The Integer fields unbox into int arguments, so build throws NullPointerException if any
	 * size field is unset.
	 */
	public AesCtrHmacAeadParameters build() {
		return new AesCtrHmacAeadParameters(this.keySizeBytes, this.hmacKeySizeBytes, this.tagSizeBytes, this.hashType, this.variant);
	}
}
