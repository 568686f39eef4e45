/*
 * Marker interface with no methods, implemented by ProtoKeySerialization.
 */
package serialization;

public interface Serialization {
}
