/*
 * Works like Event, except that invoke also receives a Flags value next to the listener.
 */
package events;

import common.Flags;

public interface FinishedEvent {
	void invoke(Object listener, Flags flags);
}
