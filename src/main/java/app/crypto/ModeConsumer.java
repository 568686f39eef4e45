/*
 * Event callback whose branch in invoke is picked by an integer mode fixed at construction. The
 * constructors that take KeyParams keep none of their arguments except an explicit trailing mode,
 * and three of them pin the mode to 22, 27 or 23. Both invoke methods only cast their argument to
 * EventListener, so the chosen mode does not change the outcome.
 */
package app.crypto;

import common.Flags;
import common.MediaData;

import events.Event;
import events.FinishedEvent;

public final class ModeConsumer implements Event, FinishedEvent {
	public final int mode;

	public ModeConsumer(int mode) {
		this.mode = mode;
	}

	/**
	 * keyParams is not stored; the mode is fixed at 22.
	 */
	public ModeConsumer(KeyParams keyParams) {
		this(22);
	}
	/**
	 * Ignores keyParams and number and fixes the mode at 27; the four-argument form below does the
	 * same with mode 23.
	 */
	public ModeConsumer(KeyParams keyParams, int number) { this(27); }
	public ModeConsumer(KeyParams keyParams, int number, long firstValue, long secondValue) { this(23); }
	/**
	 * These three forms discard every argument except the trailing mode.
	 */
	public ModeConsumer(KeyParams keyParams, MediaData mediaData, loading.LoadInfo loadInfo, int mode) { this(mode); }
	public ModeConsumer(KeyParams keyParams, Object object, int mode) { this(mode); }
	public ModeConsumer(KeyParams keyParams, String str, long firstValue, long secondValue, int mode) { this(mode); }

	public void invoke(Object object) {
		// Every case does the same thing, including the default, which catches 7 and any value
		// below 0 or above 28. It casts the argument to EventListener and calls getClass, so a
		// non-listener throws ClassCastException, null throws NullPointerException, and otherwise
		// nothing happens.
		switch (this.mode) {
			case 0:
				((EventListener) object).getClass();
				return;
			case 1:
				((EventListener) object).getClass();
				return;
			case 2:
				((EventListener) object).getClass();
				return;
			case 3:
				((EventListener) object).getClass();
				return;
			case 4:
				((EventListener) object).getClass();
				return;
			case 5:
				((EventListener) object).getClass();
				return;
			case 6:
				((EventListener) object).getClass();
				return;
			case 8:
				((EventListener) object).getClass();
				return;
			case 9:
				((EventListener) object).getClass();
				return;
			case 10:
				((EventListener) object).getClass();
				return;
			case 11:
				((EventListener) object).getClass();
				return;
			case 12:
				((EventListener) object).getClass();
				return;
			case 13:
				((EventListener) object).getClass();
				return;
			case 14:
				((EventListener) object).getClass();
				return;
			case 15:
				((EventListener) object).getClass();
				return;
			case 16:
				((EventListener) object).getClass();
				return;
			case 17:
				((EventListener) object).getClass();
				return;
			case 18:
				((EventListener) object).getClass();
				return;
			case 19:
				((EventListener) object).getClass();
				return;
			case 20:
				((EventListener) object).getClass();
				return;
			case 21:
				((EventListener) object).getClass();
				return;
			case 22:
				((EventListener) object).getClass();
				return;
			case 23:
				((EventListener) object).getClass();
				return;
			case 24:
				((EventListener) object).getClass();
				return;
			case 25:
				((EventListener) object).getClass();
				return;
			case 26:
				((EventListener) object).getClass();
				return;
			case 27:
				((EventListener) object).getClass();
				return;
			case 28:
				((EventListener) object).getClass();
				return;
			default:
				((EventListener) object).getClass();
				return;
		}
	}

	public void invoke(Object obj, Flags flags) {
		// Only casts, so null passes without error and flags is ignored; a non-listener still
		// throws ClassCastException.
		EventListener listener = (EventListener) obj;
	}
}
