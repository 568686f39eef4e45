/*
 * Hands out the TrackStore given at construction, returning the same instance on every call.
 */
package playback;

public final class Source {
	private final TrackStore store;

	public Source(TrackStore store) {
		this.store = store;
	}

	public TrackStore getStore() {
		return this.store;
	}
}
