/*
 * Single-method interface; the tests supply it as a lambda that counts release calls.
 */
package resources;

public interface Releasable {
	void release();
}
