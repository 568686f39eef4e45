/*
 * Builds the key proto's encoded bytes and wraps them with the AES-GCM type URL, the TINK prefix
 * and ID 42. It then parses them and prints the size, variant and ID read back from the Key,
 * followed by the formats taken from a two-track Source.
 */
package example;

import java.util.Arrays;

import app.crypto.ModeDispatcher;

import aead.AesGcmParameters;

import com.google.crypto.tink.proto.AesGcmKey;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;

import common.TrackInfo;

import keyset.Key;

import playback.Source;
import playback.TrackStore;

import serialization.ProtoKeySerialization;

/**
 * Parses one serialized AES-GCM key and lists the track formats of one source.
 */
public final class Example {
	public static void main(String[] args) throws Exception {
		// Only the 16-byte key value is set, and the serialization carries the proto's encoded
		// bytes.
		ByteString value = AesGcmKey.newBuilder().setKeyValue(ByteString.copyFrom(new byte[16])).build().toByteString();
		Key key = new ModeDispatcher(28).parseKey(new ProtoKeySerialization("type.googleapis.com/google.crypto.tink.AesGcmKey", value, OutputPrefixType.TINK, 42));
		// The cast works only if the parsed key holds AesGcmParameters; any other parameter type
		// throws ClassCastException.
		AesGcmParameters parameters = (AesGcmParameters) key.parameters;
		System.out.println("key: " + parameters.keySizeBytes + " bytes, " + parameters.variant + ", ID requirement " + key.idRequirement);
		Source source = new Source(new TrackStore(Arrays.asList(new TrackInfo("video/avc"), new TrackInfo("audio/mp4a-latm"))));
		// The returned list is printed through its toString, one format per track in store order.
		System.out.println("formats: " + new ModeDispatcher(21).apply(source));
	}
}
