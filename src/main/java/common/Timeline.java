/*
 * Memberless class, so equality falls back to instance identity from Object.
 */
package common;

public final class Timeline {
}
