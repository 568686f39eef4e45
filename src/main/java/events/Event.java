/*
 * Single-method interface that delivers an event to a listener passed as a plain Object.
 */
package events;

public interface Event {
	void invoke(Object listener);
}
