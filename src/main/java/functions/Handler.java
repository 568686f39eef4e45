/*
 * Single-method interface that maps one Object to another Object.
 */
package functions;

public interface Handler {
	Object apply(Object object);
}
