/*
 * Holds one shared DEFAULT instance, which the tests compare by identity rather than by equality.
 */
package config;

public final class Result {
	public static final Result DEFAULT = new Result();
}
