/*
 * Immutable value holder for ten key, size and timing settings, compared by value. Every field is
 * final and set once by the constructor, so the results of equals and hashCode depend only on the
 * referenced Timeline and PeriodId objects staying unchanged.
 */
package app.crypto;

import common.Timeline;

import java.util.Arrays;

import playback.PeriodId;

public final class KeyParams {
	public final long expiryTime;
	public final Timeline primaryKey;
	public final int keySize;
	public final PeriodId primaryParams;
	public final long createdTime;
	public final Timeline secondaryKey;
	public final int tagSize;
	public final PeriodId secondaryParams;
	public final long maxSize;
	public final long minSize;

	public KeyParams(long expiryTime, Timeline primaryKey, int keySize, PeriodId primaryParams, long createdTime, Timeline secondaryKey, int tagSize, PeriodId secondaryParams, long maxSize, long minSize) {
		this.expiryTime = expiryTime;
		this.primaryKey = primaryKey;
		this.keySize = keySize;
		this.primaryParams = primaryParams;
		this.createdTime = createdTime;
		this.secondaryKey = secondaryKey;
		this.tagSize = tagSize;
		this.secondaryParams = secondaryParams;
		this.maxSize = maxSize;
		this.minSize = minSize;
	}

	/**
	 * Requires the exact same runtime class. It then compares the six primitive fields first, so a
	 * mismatch there returns false before any object is compared. The four reference fields are
	 * checked in order through shared.Helpers.areEqual.
	 */
	public final boolean equals(Object object) {
		if (this == object) {
			return true;
		} else if (object != null) {
			if (KeyParams.class == object.getClass()) {
				KeyParams keyParams = (KeyParams) object;
				if (this.expiryTime != keyParams.expiryTime || this.keySize != keyParams.keySize || this.createdTime != keyParams.createdTime || this.tagSize != keyParams.tagSize || this.maxSize != keyParams.maxSize || this.minSize != keyParams.minSize) {
					return false;
				} else if (shared.Helpers.areEqual(this.primaryKey, keyParams.primaryKey) && shared.Helpers.areEqual(this.primaryParams, keyParams.primaryParams) && shared.Helpers.areEqual(this.secondaryKey, keyParams.secondaryKey) && shared.Helpers.areEqual(this.secondaryParams, keyParams.secondaryParams)) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	public final int hashCode() {
		// Hashes all ten fields, boxed in declaration order. Adding or removing a field here
		// without doing the same in equals, or the reverse, breaks the equals/hashCode contract.
		return Arrays.hashCode(new Object[]{this.expiryTime, this.primaryKey, this.keySize, this.primaryParams, this.createdTime, this.secondaryKey, this.tagSize, this.secondaryParams, this.maxSize, this.minSize});
	}
}
