/*
 * Same parseKey contract as KeyFunction: a Serialization goes in and a Key comes out, or
 * GeneralSecurityException is thrown.
 */
package serialization;

import java.security.GeneralSecurityException;

public interface KeyParser {
	keyset.Key parseKey(Serialization input) throws GeneralSecurityException;
}
