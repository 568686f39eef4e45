/*
 * Single-method interface that turns a Serialization into a Key, or fails with
 * GeneralSecurityException.
 */
package keys;

import java.security.GeneralSecurityException;

import serialization.Serialization;

public interface KeyFunction {
	keyset.Key parseKey(Serialization input) throws GeneralSecurityException;
}
