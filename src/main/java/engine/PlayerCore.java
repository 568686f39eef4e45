package engine;

import playback.Source;
import playback.TrackStore;

/**
 * Fetches the track store from its source lazily and keeps it.
 */
public final class PlayerCore {
	private final Source source;
	/** Null until ensureReady takes it from the source. */
	public TrackStore trackStore;

	public PlayerCore(Source source) {
		this.source = source;
	}

	/**
	 * Fetches only once; later calls keep the store already held.
	 */
	public void ensureReady() {
		if (this.trackStore == null) {
			this.trackStore = this.source.getStore();
		}
	}
}
