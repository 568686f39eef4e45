/*
 * Holds one track's format string, such as video/avc, which is set once at construction.
 */
package common;

public final class TrackInfo {
	public final String format;

	public TrackInfo(String format) {
		this.format = format;
	}
}
