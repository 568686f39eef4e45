/*
 * Holds the track list as passed, without copying it, so later changes to that list show here.
 */
package playback;

import java.util.List;

import common.TrackInfo;

public final class TrackStore {
	public final List<TrackInfo> items;

	public TrackStore(List<TrackInfo> items) {
		this.items = items;
	}
}
