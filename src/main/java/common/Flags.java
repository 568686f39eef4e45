/*
 * Memberless class passed as the extra argument of FinishedEvent.invoke.
 */
package common;

public final class Flags {
}
