/*
 * Multi-purpose callback whose int mode, fixed at construction, chooses what each interface method
 * does. accept releases, runs or rethrows its argument. apply maps inputs to lists, formats, names
 * or pair halves, and modes 17 and 21 reuse a mode-23 instance to pull the format from every
 * track. parseKey turns a protobuf key serialization into a keyset.Key for one of four AES AEAD
 * families chosen by mode. A caller must construct with the mode matching the method it will call,
 * and pass the input type that branch casts to.
 */
package app.crypto;

import com.google.crypto.tink.proto.AesCtrHmacAeadKey;
import com.google.crypto.tink.proto.AesEaxKey;
import com.google.crypto.tink.proto.AesGcmKey;
import com.google.crypto.tink.proto.AesGcmSivKey;
import com.google.crypto.tink.proto.OutputPrefixType;

import common.ParserException;
import common.TrackInfo;

import android.graphics.Bitmap;

import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.util.Bytes;

import resources.Releasable;
import resources.Task;

import engine.PlayerCore;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

import collect.FixedList;
import collect.ListTransforms;

import playback.PeriodHolder;
import playback.Source;

import aead.AesGcmSivParameters;
import aead.HashTypes;

import serialization.KeyParser;
import serialization.ProtoKeySerialization;
import serialization.Serialization;

public final class ModeDispatcher implements events.Event, functions.Callback, functions.Transform, keys.KeyFunction, functions.Handler, events.Disposable, Releasable, KeyParser {
	/**
	 * Shared selector for every switch below; a value a method does not list falls to that
	 * method's own default branch, and the defaults differ per method.
	 */
	public final int mode;

	public ModeDispatcher(int mode) {
		this.mode = mode;
	}

	/**
	 * Discards keyParams and object; only mode is kept.
	 */
	public ModeDispatcher(KeyParams keyParams, Object object, int mode) {
		this(mode);
	}

	/**
	 * Discards both arguments and fixes the mode at 8, which in invoke reaches the same cast as
	 * every other case.
	 */
	public ModeDispatcher(KeyParams keyParams, boolean flag) {
		this(8);
	}

	/**
	 * Wraps the two failure types from shared.Helpers.decodeBitmap into ImageDecoderException. A
	 * ParserException gets a message with both the array length and the requested length, so a
	 * dataLength larger than the buffer is visible. An IOException is wrapped with no added text.
	 */
	public static Bitmap decodeBitmap(byte[] data, int dataLength) throws image.ImageDecoderException {
		try {
			return shared.Helpers.decodeBitmap(data, dataLength);
		} catch (ParserException ex) {
			throw new image.ImageDecoderException("Could not decode image data with BitmapFactory. (data.length = " + data.length + ", input length = " + dataLength + ")", ex);
		} catch (IOException e) {
			throw new image.ImageDecoderException(e);
		}
	}

	/**
	 * Mode 12 rethrows the IOException unchecked and mode 15 runs the Task. Every other mode
	 * treats the argument as a PeriodHolder and releases its period.
	 */
	@Override
	public void accept(Object object) {
		switch (this.mode) {
			case 12:
				// sneakyThrow never returns, so the outer throw only ends the branch for the
				// compiler. The checked IOException reaches the caller even though accept declares
				// nothing.
				throw sneakyThrow((IOException) object);
			case 15:
				((Task) object).run();
				return;
			default:
				((PeriodHolder) object).period.release();
		}
	}

	public Object apply(Object object) {
		// Modes 13 and 19 return the same single-element list of the item's content. Mode 14
		// ignores the request and always returns config.Result.DEFAULT. Any unlisted mode, such as
		// 25, takes the default branch and returns the pair's second element.
		switch (this.mode) {
			case 13:
				return FixedList.of(((tracks.Item) object).content);
			case 14:
				config.Request request = (config.Request) object;
				return config.Result.DEFAULT;
			case 17:
				PlayerCore core = (PlayerCore) object;
				// ensureReady is called before trackStore.items is read. Each item is then passed
				// through a mode-23 dispatcher, so the result holds the format of every track.
				core.ensureReady();
				return FixedList.copyOf(ListTransforms.transform(core.trackStore.items, new ModeDispatcher(23)));
			case 19:
				return FixedList.of(((tracks.Item) object).content);
			case 20:
				// Returns the simple class name of the component's target; for example, a target
				// of class a.b.Renderer gives "Renderer".
				return ((sources.Component) object).getTarget().getClass().getSimpleName();
			case 21:
				// Same mapping as mode 17, but it reads the store of a Source directly with no
				// readiness call first.
				return FixedList.copyOf(ListTransforms.transform(((Source) object).getStore().items, new ModeDispatcher(23)));
			case 23:
				// Used as the per-element transform by modes 17 and 21.
				return ((TrackInfo) object).format;
			case 24:
				return ((android.util.Pair) object).first;
			default:
				return ((android.util.Pair) object).second;
		}
	}

	public void invoke(Object obj) {
		// Every mode, the listed 0 to 9 and the default alike, only casts the argument to
		// EventListener and calls getClass. The only observable effect is a ClassCastException for
		// a non-listener or a NullPointerException for null.
		switch (this.mode) {
			case 0:
				((EventListener) obj).getClass();
				return;
			case 1:
				((EventListener) obj).getClass();
				return;
			case 2:
				((EventListener) obj).getClass();
				return;
			case 3:
				((EventListener) obj).getClass();
				return;
			case 4:
				((EventListener) obj).getClass();
				return;
			case 5:
				((EventListener) obj).getClass();
				return;
			case 6:
				((EventListener) obj).getClass();
				return;
			case 7:
				((EventListener) obj).getClass();
				return;
			case 8:
				((EventListener) obj).getClass();
				return;
			case 9:
				((EventListener) obj).getClass();
				return;
			default:
				((EventListener) obj).getClass();
				return;
		}
	}

	/**
	 * Mode picks the key family: 26 is AES-CTR-HMAC, 27 AES-EAX, 28 AES-GCM and anything else
	 * AES-GCM-SIV. Each branch checks the type URL, parses the protobuf bytes, requires version 0,
	 * validates sizes, maps the output prefix type to a variant and builds the key. A wrong type
	 * URL throws an unchecked IllegalArgumentException, while bad content throws
	 * GeneralSecurityException or its subclass InvalidAlgorithmParameterException.
	 */
	@Override
	public keyset.Key parseKey(Serialization input) throws GeneralSecurityException {
		switch (this.mode) {
			case 26:
				ProtoKeySerialization serialized = (ProtoKeySerialization) input;
				if (!serialized.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey")) {
					throw new IllegalArgumentException("Wrong type URL in call to AesCtrHmacAeadProtoSerialization.parseKey");
				} else {
					try {
						// Parsed with the empty extension registry. A malformed value raises
						// InvalidProtocolBufferException, which the catch below replaces with a
						// GeneralSecurityException that does not carry the original as its cause.
						AesCtrHmacAeadKey keyProto = AesCtrHmacAeadKey.parseFrom(serialized.value, ExtensionRegistryLite.getEmptyRegistry());
						if (keyProto.getVersion() != 0) {
							throw new GeneralSecurityException("Only version 0 keys are accepted");
						} else {
							aeadparams.AesCtrHmacAeadParametersBuilder parametersBuilder = new aeadparams.AesCtrHmacAeadParametersBuilder();
							// The size and hash fields start as null and are filled one by one
							// only after each check passes, so a failing check throws before build
							// is reached.
							parametersBuilder.keySizeBytes = null;
							parametersBuilder.hmacKeySizeBytes = null;
							parametersBuilder.tagSizeBytes = null;
							parametersBuilder.hashType = null;
							aead.Variant variant = aead.Variant.CTR_HMAC_NO_PREFIX;
							parametersBuilder.variant = variant;
							int size = keyProto.getAesCtrKey().getKeyValue().size();
							// Only 16, 24 or 32 AES key bytes pass; for example, a 20-byte key
							// goes to the else branch and throws
							// InvalidAlgorithmParameterException naming 20.
							if (size == 16 || size == 24 || size == 32) {
								parametersBuilder.keySizeBytes = size;
								int hmacSize = keyProto.getHmacKey().getKeyValue().size();
								// The HMAC key has only a lower bound: 16 bytes and above pass, so
								// a 64-byte HMAC key is accepted as is.
								if (hmacSize < 16) {
									throw new InvalidAlgorithmParameterException(String.format("Invalid key size in bytes %d; HMAC key must be at least 16 bytes", hmacSize));
								} else {
									parametersBuilder.hmacKeySizeBytes = hmacSize;
									int tagSize = keyProto.getHmacKey().getParams().getTagSize();
									// Tag sizes of 10 bytes and up pass here; for example, 9
									// throws with a message naming 9.
									if (tagSize < 10) {
										throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; must be at least 10 bytes", tagSize));
									} else {
										parametersBuilder.tagSizeBytes = tagSize;
										parametersBuilder.hashType = HashTypes.fromProto(keyProto.getHmacKey().getParams().getHash());
										// TINK selects the TINK variant, LEGACY and CRUNCHY both
										// select CRUNCHY, and RAW keeps the NO_PREFIX default. Any
										// other type, including UNKNOWN_PREFIX, throws with the
										// type's number.
										OutputPrefixType outputPrefixType = serialized.outputPrefixType;
										if (outputPrefixType == OutputPrefixType.TINK) {
											variant = aead.Variant.CTR_HMAC_TINK;
										} else if (outputPrefixType != OutputPrefixType.RAW) {
											if (outputPrefixType == OutputPrefixType.LEGACY) {
												variant = aead.Variant.CTR_HMAC_CRUNCHY;
											} else if (outputPrefixType != OutputPrefixType.CRUNCHY) {
												throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + serialized.outputPrefixType.getNumber());
											} else {
												variant = aead.Variant.CTR_HMAC_CRUNCHY;
											}
										}
										parametersBuilder.variant = variant;
										aead.AesCtrHmacAeadParameters parameters = parametersBuilder.build();
										aeadkeys.AesCtrHmacAeadKeyBuilder keyBuilder = new aeadkeys.AesCtrHmacAeadKeyBuilder();
										keyBuilder.aesKeyBytes = null;
										keyBuilder.hmacKeyBytes = null;
										keyBuilder.idRequirement = null;
										keyBuilder.parameters = parameters;
										// The AES and HMAC bytes come from the proto, while
										// idRequirement comes from the outer serialization, not
										// from the proto.
										keyBuilder.aesKeyBytes = new secrets.SecretBytes(Bytes.copyFrom(keyProto.getAesCtrKey().getKeyValue().toByteArray()), 0);
										keyBuilder.hmacKeyBytes = new secrets.SecretBytes(Bytes.copyFrom(keyProto.getHmacKey().getKeyValue().toByteArray()), 0);
										keyBuilder.idRequirement = serialized.idRequirement;
										keyset.Key key = keyBuilder.build();
										return key;
									}
								}
							} else {
								throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", size));
							}
						}
					} catch (InvalidProtocolBufferException ex) {
						throw new GeneralSecurityException("Parsing AesCtrHmacAeadKey failed");
					}
				}
			// EAX branch: the same key size rule as above, plus an IV size of exactly 12 or 16
			// bytes; for example, an IV of 8 throws naming 8.
			case 27:
				ProtoKeySerialization eaxSerialized = (ProtoKeySerialization) input;
				if (!eaxSerialized.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
					throw new IllegalArgumentException("Wrong type URL in call to AesEaxParameters.parseParameters");
				} else {
					try {
						AesEaxKey keyProto = AesEaxKey.parseFrom(eaxSerialized.value, ExtensionRegistryLite.getEmptyRegistry());
						if (keyProto.getVersion() != 0) {
							throw new GeneralSecurityException("Only version 0 keys are accepted");
						} else {
							aead.Variant variant = aead.Variant.EAX_NO_PREFIX;
							int size = keyProto.getKeyValue().size();
							if (size == 16 || size == 24 || size == 32) {
								int ivSize = keyProto.getParams().getIvSize();
								if (ivSize == 12 || ivSize == 16) {
									// Same prefix-to-variant mapping as the CTR-HMAC branch.
									OutputPrefixType outputPrefixType = eaxSerialized.outputPrefixType;
									if (outputPrefixType == OutputPrefixType.TINK) {
										variant = aead.Variant.EAX_TINK;
									} else if (outputPrefixType != OutputPrefixType.RAW) {
										if (outputPrefixType == OutputPrefixType.LEGACY) {
											variant = aead.Variant.EAX_CRUNCHY;
										} else if (outputPrefixType != OutputPrefixType.CRUNCHY) {
											throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + eaxSerialized.outputPrefixType.getNumber());
										} else {
											variant = aead.Variant.EAX_CRUNCHY;
										}
									}
									// The tag size is fixed at 16 bytes, because the proto's
									// params are read only for the IV size.
									aead.AesEaxParameters parameters = new aead.AesEaxParameters(size, ivSize, 16, variant);
									keyset.AesKeyBuilder keyBuilder = new keyset.AesKeyBuilder();
									keyBuilder.keyBytes = null;
									keyBuilder.idRequirement = null;
									keyBuilder.parameters = parameters;
									keyBuilder.keyBytes = new secrets.SecretBytes(Bytes.copyFrom(keyProto.getKeyValue().toByteArray()), 0);
									keyBuilder.idRequirement = eaxSerialized.idRequirement;
									keyset.Key key = keyBuilder.buildEax();
									return key;
								} else {
									throw new GeneralSecurityException(String.format("Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes", ivSize));
								}
							} else {
								throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", size));
							}
						}
					} catch (InvalidProtocolBufferException ex) {
						throw new GeneralSecurityException("Parsing AesEaxcKey failed");
					}
				}
			case 28:
				ProtoKeySerialization gcmSerialized = (ProtoKeySerialization) input;
				if (!gcmSerialized.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
					throw new IllegalArgumentException("Wrong type URL in call to AesGcmParameters.parseParameters");
				} else {
					try {
						AesGcmKey keyProto = AesGcmKey.parseFrom(gcmSerialized.value, ExtensionRegistryLite.getEmptyRegistry());
						if (keyProto.getVersion() != 0) {
							throw new GeneralSecurityException("Only version 0 keys are accepted");
						} else {
							aead.Variant variant = aead.Variant.GCM_NO_PREFIX;
							int size = keyProto.getKeyValue().size();
							if (size == 16 || size == 24 || size == 32) {
								// Same prefix-to-variant mapping as the other branches.
								OutputPrefixType outputPrefixType = gcmSerialized.outputPrefixType;
								if (outputPrefixType == OutputPrefixType.TINK) {
									variant = aead.Variant.GCM_TINK;
								} else if (outputPrefixType != OutputPrefixType.RAW) {
									if (outputPrefixType == OutputPrefixType.LEGACY) {
										variant = aead.Variant.GCM_CRUNCHY;
									} else if (outputPrefixType != OutputPrefixType.CRUNCHY) {
										throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + gcmSerialized.outputPrefixType.getNumber());
									} else {
										variant = aead.Variant.GCM_CRUNCHY;
									}
								}
								// GCM reads only the key value from the proto; the IV size 12 and
								// tag size 16 passed here are constants.
								aead.AesGcmParameters parameters = new aead.AesGcmParameters(size, 12, 16, variant);
								keyset.AesKeyBuilder keyBuilder = new keyset.AesKeyBuilder();
								keyBuilder.keyBytes = null;
								keyBuilder.idRequirement = null;
								keyBuilder.parameters = parameters;
								keyBuilder.keyBytes = new secrets.SecretBytes(Bytes.copyFrom(keyProto.getKeyValue().toByteArray()), 0);
								keyBuilder.idRequirement = gcmSerialized.idRequirement;
								keyset.Key key = keyBuilder.buildGcm();
								return key;
							} else {
								throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", size));
							}
						}
					} catch (InvalidProtocolBufferException ex) {
						throw new GeneralSecurityException("Parsing AesGcmKey failed");
					}
				}
			default:
				ProtoKeySerialization gcmSivSerialized = (ProtoKeySerialization) input;
				if (!gcmSivSerialized.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
					throw new IllegalArgumentException("Wrong type URL in call to AesGcmSivParameters.parseParameters");
				} else {
					try {
						AesGcmSivKey keyProto = AesGcmSivKey.parseFrom(gcmSivSerialized.value, ExtensionRegistryLite.getEmptyRegistry());
						if (keyProto.getVersion() != 0) {
							throw new GeneralSecurityException("Only version 0 keys are accepted");
						} else {
							aead.Variant variant = aead.Variant.GCM_SIV_NO_PREFIX;
							int size = keyProto.getKeyValue().size();
							// GCM-SIV is stricter than the other three families: a 24-byte key,
							// which the GCM branch accepts, throws here.
							if (size == 16 || size == 32) {
								OutputPrefixType outputPrefixType = gcmSivSerialized.outputPrefixType;
								if (outputPrefixType == OutputPrefixType.TINK) {
									variant = aead.Variant.GCM_SIV_TINK;
								} else if (outputPrefixType != OutputPrefixType.RAW) {
									if (outputPrefixType == OutputPrefixType.LEGACY) {
										variant = aead.Variant.GCM_SIV_CRUNCHY;
									} else if (outputPrefixType != OutputPrefixType.CRUNCHY) {
										throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + gcmSivSerialized.outputPrefixType.getNumber());
									} else {
										variant = aead.Variant.GCM_SIV_CRUNCHY;
									}
								}
								// Only the key size and variant are recorded; no IV or tag size is
								// passed.
								AesGcmSivParameters parameters = new AesGcmSivParameters(size, variant);
								keyset.AesKeyBuilder keyBuilder = new keyset.AesKeyBuilder();
								keyBuilder.keyBytes = null;
								keyBuilder.idRequirement = null;
								keyBuilder.parameters = parameters;
								keyBuilder.keyBytes = new secrets.SecretBytes(Bytes.copyFrom(keyProto.getKeyValue().toByteArray()), 0);
								keyBuilder.idRequirement = gcmSivSerialized.idRequirement;
								keyset.Key key = keyBuilder.buildGcmSiv();
								return key;
							} else {
								throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported", size));
							}
						}
					} catch (InvalidProtocolBufferException ex) {
						throw new GeneralSecurityException("Parsing AesGcmSivKey failed");
					}
				}
		}
	}

	/**
	 * Holds nothing to free, so release is a no-op for every mode and may be called repeatedly.
	 */
	@Override
	public void release() {
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so it cannot fail at runtime. With T inferred as
		// RuntimeException at the call site, the checked exception escapes, and the declared
		// RuntimeException return type lets callers write throw sneakyThrow(...).
		throw (T) thrown;
	}
}
