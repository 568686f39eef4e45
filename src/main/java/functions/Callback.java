/*
 * Single-method interface that consumes one Object and returns nothing.
 */
package functions;

public interface Callback {
	void accept(Object object);
}
