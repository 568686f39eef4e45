/*
 * Checks the callback roles of ModeDispatcher and ModeConsumer. Each instance is built with a mode
 * number, and the tests call apply, accept or invoke on it and compare the result, the side effect
 * or the thrown exception. A shared helper feeds a two-track source to the format-listing checks,
 * and the last test checks KeyParams equality across its ten constructor arguments.
 */
package app.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import common.Flags;
import common.Timeline;
import common.TrackInfo;

import engine.PlayerCore;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import playback.PeriodHolder;
import playback.PeriodId;
import playback.Source;
import playback.TrackStore;

public class CallbacksTest {
	/**
	 * Builds a fresh two-track source on each call, so no test sees state left by another.
	 */
	private static Source source() {
		return new Source(new TrackStore(Arrays.asList(new TrackInfo("video/avc"), new TrackInfo("audio/opus"))));
	}

	@Test
	public void listsTrackFormats() {
		List<String> formats = Arrays.asList("video/avc", "audio/opus");
		assertEquals(formats, new ModeDispatcher(21).apply(source()));
		// A PlayerCore wrapping the same kind of source is expected to give the same list, in
		// track order.
		assertEquals(formats, new ModeDispatcher(17).apply(new PlayerCore(source())));
	}

	@Test
	public void appliesOtherCallbacks() {
		assertEquals(Arrays.asList("text"), new ModeDispatcher(13).apply(new tracks.Item("text")));
		assertEquals(Arrays.asList("text"), new ModeDispatcher(19).apply(new tracks.Item("text")));
		// The expected string is the simple class name of the component's target.
		assertEquals("StringBuilder", new ModeDispatcher(20).apply(new sources.Component(new StringBuilder())));
		// assertSame demands the shared DEFAULT instance itself, not an equal copy.
		assertSame(config.Result.DEFAULT, new ModeDispatcher(14).apply(new config.Request()));
		assertEquals("a", new ModeDispatcher(24).apply(new android.util.Pair<>("a", "b")));
		assertEquals("b", new ModeDispatcher(0).apply(new android.util.Pair<>("a", "b")));
	}

	@Test
	public void acceptsTasksErrorsAndHolders() {
		// An array is used because lambdas may capture only effectively final locals; its two
		// elements count task runs and period releases.
		int[] runs = new int[2];
		new ModeDispatcher(15).accept((resources.Task) () -> runs[0]++);
		new ModeDispatcher(0).accept(new PeriodHolder(() -> runs[1]++));
		assertEquals(1, runs[0]);
		assertEquals(1, runs[1]);
		IOException error = new IOException("read failed");
		// assertSame shows that the same IOException object is rethrown, not a wrapped or new one.
		assertSame(error, assertThrows(IOException.class, () -> new ModeDispatcher(12).accept(error)));
	}

	@Test
	public void deliversEventsOnlyToListeners() {
		EventListener listener = new EventListener() {
		};
		new ModeDispatcher(3).invoke(listener);
		new ModeConsumer(7).invoke(listener);
		new ModeConsumer(22).invoke(listener, new Flags());
		// Passing a String where a listener belongs must end in ClassCastException, for both forms
		// of invoke.
		assertThrows(ClassCastException.class, () -> new ModeDispatcher(0).invoke("not a listener"));
		assertThrows(ClassCastException.class, () -> new ModeConsumer(1).invoke("not a listener"));
		assertThrows(ClassCastException.class, () -> new ModeConsumer(1).invoke("not a listener", new Flags()));
	}

	@Test
	public void comparesKeyParamsByAllFields() {
		Timeline timeline = new Timeline();
		PeriodId period = new PeriodId();
		// Both instances share the same timeline and period objects, because those types compare
		// by identity.
		KeyParams params = new KeyParams(1, timeline, 16, period, 2, null, 12, period, 100, 10);
		KeyParams same = new KeyParams(1, timeline, 16, period, 2, null, 12, period, 100, 10);
		assertEquals(params, same);
		assertEquals(params.hashCode(), same.hashCode());
		// Changing only the last argument, from 10 to 11, must break equality.
		assertNotEquals(params, new KeyParams(1, timeline, 16, period, 2, null, 12, period, 100, 11));
		// Putting a fresh Timeline in place of null in the sixth position must also break
		// equality.
		assertNotEquals(params, new KeyParams(1, timeline, 16, period, 2, new Timeline(), 12, period, 100, 10));
	}
}
