/*
 * Empty class; the tests reuse one instance so that equality by identity holds.
 */
package playback;

public final class PeriodId {
}
