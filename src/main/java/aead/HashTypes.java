/*
 * Local mirror of the Tink proto hash enum, with a conversion that maps each named proto hash to
 * the constant of the same name.
 */
package aead;

import java.security.GeneralSecurityException;

import com.google.crypto.tink.proto.HashType;

public enum HashTypes {
	SHA1,
	SHA224,
	SHA256,
	SHA384,
	SHA512;

	public static HashTypes fromProto(HashType hashType) throws GeneralSecurityException {
		switch (hashType) {
			case SHA1:
				return SHA1;
			case SHA224:
				return SHA224;
			case SHA256:
				return SHA256;
			case SHA384:
				return SHA384;
			case SHA512:
				return SHA512;
			// Any other proto value, such as UNKNOWN_HASH, is refused with a checked exception
			// that names the value.
			default:
				throw new GeneralSecurityException("Unable to parse HashType: " + hashType);
		}
	}
}
