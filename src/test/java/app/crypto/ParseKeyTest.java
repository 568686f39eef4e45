/*
 * Checks ModeDispatcher.parseKey on serialized AES-CTR-HMAC, AES-EAX, AES-GCM and AES-GCM-SIV key
 * protos. Helpers build each proto, wrap its encoded bytes in a ProtoKeySerialization under the
 * type URL prefix, and parse it with a dispatcher of a given mode. One test reads back the sizes,
 * hash, variant, key bytes and ID requirement. The other tests expect a particular exception type
 * for a wrong key type, version, encoding, size, hash or prefix.
 */
package app.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import aead.AesCtrHmacAeadParameters;
import aead.AesEaxParameters;
import aead.AesGcmParameters;
import aead.AesGcmSivParameters;
import aead.HashTypes;
import aead.Variant;

import com.google.crypto.tink.proto.AesCtrHmacAeadKey;
import com.google.crypto.tink.proto.AesCtrKey;
import com.google.crypto.tink.proto.AesEaxKey;
import com.google.crypto.tink.proto.AesEaxParams;
import com.google.crypto.tink.proto.AesGcmKey;
import com.google.crypto.tink.proto.AesGcmSivKey;
import com.google.crypto.tink.proto.HashType;
import com.google.crypto.tink.proto.HmacKey;
import com.google.crypto.tink.proto.HmacParams;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.MessageLite;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

import keyset.Key;

import org.junit.Test;

import serialization.ProtoKeySerialization;

public class ParseKeyTest {
	/**
	 * Type URL prefix; each call appends the proto's simple name, such as AesGcmKey.
	 */
	private static final String URL = "type.googleapis.com/google.crypto.tink.";

	/**
	 * Byte i is set to i, cast to byte so that values wrap past 127; for example, bytes(4) is {0,
	 * 1, 2, 3}. These distinct values let the array comparisons catch shifted or swapped key
	 * material.
	 */
	private static ByteString bytes(int size) {
		byte[] data = new byte[size];
		for (int i = 0; i < size; i++) {
			data[i] = (byte) i;
		}
		return ByteString.copyFrom(data);
	}

	/**
	 * Builds a CTR-HMAC proto from an AES key of aesSize bytes and an HMAC key of hmacSize bytes,
	 * with the given tag size and hash.
	 */
	private static AesCtrHmacAeadKey ctrHmac(int aesSize, int hmacSize, int tagSize, HashType hash) {
		return AesCtrHmacAeadKey.newBuilder().setAesCtrKey(AesCtrKey.newBuilder().setKeyValue(bytes(aesSize))).setHmacKey(HmacKey.newBuilder().setKeyValue(bytes(hmacSize)).setParams(HmacParams.newBuilder().setTagSize(tagSize).setHash(hash))).build();
	}

	/**
	 * Builds an EAX proto with only the IV size set in its params; the tag size is left unset.
	 */
	private static AesEaxKey eax(int size, int ivSize) {
		return AesEaxKey.newBuilder().setKeyValue(bytes(size)).setParams(AesEaxParams.newBuilder().setIvSize(ivSize)).build();
	}

	private static Key parse(int mode, String type, MessageLite proto, OutputPrefixType prefix, Integer idRequirement) throws GeneralSecurityException {
		return new ModeDispatcher(mode).parseKey(new ProtoKeySerialization(URL + type, proto.toByteString(), prefix, idRequirement));
	}

	/**
	 * Parses with a null ID requirement and expects the given exception type or a subtype of it,
	 * as assertThrows allows.
	 */
	private static void assertRejected(Class<? extends Throwable> expected, int mode, String type, MessageLite proto, OutputPrefixType prefix) {
		assertThrows(expected, () -> parse(mode, type, proto, prefix, null));
	}

	@Test
	public void parsesEachKeyType() throws Exception {
		// The TINK prefix with ID 7 should give the CTR_HMAC_TINK variant and keep 7 as the ID
		// requirement.
		Key ctr = parse(26, "AesCtrHmacAeadKey", ctrHmac(32, 20, 16, HashType.SHA256), OutputPrefixType.TINK, 7);
		AesCtrHmacAeadParameters ctrParameters = (AesCtrHmacAeadParameters) ctr.parameters;
		assertEquals(32, ctrParameters.keySizeBytes);
		assertEquals(20, ctrParameters.hmacKeySizeBytes);
		assertEquals(16, ctrParameters.tagSizeBytes);
		assertEquals(HashTypes.SHA256, ctrParameters.hashType);
		assertEquals(Variant.CTR_HMAC_TINK, ctrParameters.variant);
		// Both byte arrays must match the proto bytes exactly: the AES bytes in keyBytes and the
		// HMAC bytes in hmacKeyBytes.
		assertArrayEquals(bytes(32).toByteArray(), ctr.keyBytes.bytes.toByteArray());
		assertArrayEquals(bytes(20).toByteArray(), ctr.hmacKeyBytes.bytes.toByteArray());
		assertEquals(Integer.valueOf(7), ctr.idRequirement);

		Key eaxKey = parse(27, "AesEaxKey", eax(16, 12), OutputPrefixType.RAW, null);
		AesEaxParameters eaxParameters = (AesEaxParameters) eaxKey.parameters;
		assertEquals(16, eaxParameters.keySizeBytes);
		assertEquals(12, eaxParameters.ivSizeBytes);
		// The EAX proto never sets a tag size, yet 16 is expected here.
		assertEquals(16, eaxParameters.tagSizeBytes);
		assertEquals(Variant.EAX_NO_PREFIX, eaxParameters.variant);
		assertNull(eaxKey.idRequirement);

		// The LEGACY prefix is expected to give the GCM_CRUNCHY variant, and the IV size is
		// expected to be 12 although the proto sets none.
		Key gcm = parse(28, "AesGcmKey", AesGcmKey.newBuilder().setKeyValue(bytes(24)).build(), OutputPrefixType.LEGACY, 5);
		AesGcmParameters gcmParameters = (AesGcmParameters) gcm.parameters;
		assertEquals(24, gcmParameters.keySizeBytes);
		assertEquals(12, gcmParameters.ivSizeBytes);
		assertEquals(Variant.GCM_CRUNCHY, gcmParameters.variant);
		assertArrayEquals(bytes(24).toByteArray(), gcm.keyBytes.bytes.toByteArray());

		// The CRUNCHY prefix is expected to give GCM_SIV_CRUNCHY, and a key without HMAC carries
		// null HMAC bytes.
		Key siv = parse(0, "AesGcmSivKey", AesGcmSivKey.newBuilder().setKeyValue(bytes(32)).build(), OutputPrefixType.CRUNCHY, 9);
		AesGcmSivParameters sivParameters = (AesGcmSivParameters) siv.parameters;
		assertEquals(32, sivParameters.keySizeBytes);
		assertEquals(Variant.GCM_SIV_CRUNCHY, sivParameters.variant);
		assertNull(siv.hmacKeyBytes);
	}

	@Test
	public void rejectsWrongTypeVersionAndBytes() {
		// An EAX key given to the dispatcher with mode 28, the mode the GCM case uses, must fail
		// with IllegalArgumentException.
		assertRejected(IllegalArgumentException.class, 28, "AesEaxKey", eax(16, 12), OutputPrefixType.TINK);
		// Version 1 in an otherwise unchanged EAX key must be refused.
		assertRejected(GeneralSecurityException.class, 27, "AesEaxKey", eax(16, 12).toBuilder().setVersion(1).build(), OutputPrefixType.TINK);
		// A single 0xff byte cannot be decoded as a proto, so parsing must fail.
		assertThrows(GeneralSecurityException.class, () -> new ModeDispatcher(26).parseKey(new ProtoKeySerialization(URL + "AesCtrHmacAeadKey", ByteString.copyFrom(new byte[]{(byte) 0xff}), OutputPrefixType.TINK, null)));
	}

	@Test
	public void rejectsSizesOutOfRange() {
		// A 20-byte AES key must be refused, while the parsing test accepts a 32-byte one.
		assertRejected(InvalidAlgorithmParameterException.class, 26, "AesCtrHmacAeadKey", ctrHmac(20, 32, 16, HashType.SHA256), OutputPrefixType.TINK);
		// An HMAC key of 15 bytes must be refused, while 20 bytes passes in the parsing test.
		assertRejected(InvalidAlgorithmParameterException.class, 26, "AesCtrHmacAeadKey", ctrHmac(16, 15, 16, HashType.SHA256), OutputPrefixType.TINK);
		// A tag of 9 bytes must be refused, while a 16-byte tag passes.
		assertRejected(GeneralSecurityException.class, 26, "AesCtrHmacAeadKey", ctrHmac(16, 16, 9, HashType.SHA256), OutputPrefixType.TINK);
		// An EAX IV of 8 bytes must be refused, while 12 passes.
		assertRejected(GeneralSecurityException.class, 27, "AesEaxKey", eax(16, 8), OutputPrefixType.TINK);
		// A 24-byte GCM-SIV key must be refused, although 24 bytes is accepted for GCM.
		assertRejected(InvalidAlgorithmParameterException.class, 0, "AesGcmSivKey", AesGcmSivKey.newBuilder().setKeyValue(bytes(24)).build(), OutputPrefixType.TINK);
	}

	@Test
	public void rejectsUnknownHashAndPrefix() {
		// UNKNOWN_HASH must be refused with a GeneralSecurityException.
		assertRejected(GeneralSecurityException.class, 26, "AesCtrHmacAeadKey", ctrHmac(16, 16, 10, HashType.UNKNOWN_HASH), OutputPrefixType.TINK);
		GeneralSecurityException thrown = assertThrows(GeneralSecurityException.class, () -> parse(28, "AesGcmKey", AesGcmKey.newBuilder().setKeyValue(bytes(16)).build(), OutputPrefixType.UNKNOWN_PREFIX, null));
		// The message names the prefix by its number, which is 0 for UNKNOWN_PREFIX.
		assertEquals("Unable to parse OutputPrefixType: 0", thrown.getMessage());
	}
}
