/*
 * Wraps one Releasable period in a final field set at construction.
 */
package playback;

import resources.Releasable;

public final class PeriodHolder {
	public final Releasable period;

	public PeriodHolder(Releasable period) {
		this.period = period;
	}
}
