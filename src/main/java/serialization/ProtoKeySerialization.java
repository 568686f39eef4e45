/*
 * Immutable carrier of a serialized key: the type URL that names the key proto, the proto's
 * encoded bytes, the output prefix type and an ID requirement.
 */
package serialization;

import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;

public final class ProtoKeySerialization implements Serialization {
	public final String typeUrl;
	public final ByteString value;
	public final OutputPrefixType outputPrefixType;
	/**
	 * Null is accepted here; the parsing tests pass null together with the RAW prefix.
	 */
	public final Integer idRequirement;

	public ProtoKeySerialization(String typeUrl, ByteString value, OutputPrefixType outputPrefixType, Integer idRequirement) {
		this.typeUrl = typeUrl;
		this.value = value;
		this.outputPrefixType = outputPrefixType;
		this.idRequirement = idRequirement;
	}
}
