/*
 * Single-method interface for an object whose release takes no arguments and returns nothing.
 */
package events;

public interface Disposable {
	void release();
}
