/*
 * Checks that FramePrirora runs its lifecycle hooks in the order initialized, shown, hidden,
 * disposed, including hooks added after prepareFrame.
 */
package prirora.swing.helium;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class FramePriroraTest
{

	@Test
	void hooksRunInitializedShownThenHiddenAndDisposedOnDispose() throws Exception
	{
		// Hooks run on the event dispatch thread while the test thread reads the list, so a
		// thread-safe list is used.
		List<String> events = new CopyOnWriteArrayList<>();
		// A one-element array lets the lambda on the event thread hand the frame back.
		FramePrirora[] frame = new FramePrirora[1];

		SwingUtilities.invokeAndWait(() -> {
			frame[0] = new FramePrirora("test");
			// Shown is registered before initialized, yet initialized must still come first.
			frame[0].hookShown(f -> events.add("shown"));
			frame[0].hookInitialized(f -> events.add("initialized"));
			frame[0].prepareFrame();
			// prepareFrame後に追加したフックも動く
			frame[0].hookHidden(f -> events.add("hidden"));
			frame[0].hookDisposed(f -> events.add("disposed"));
			frame[0].setVisible(true);
		});
		waitUntil(() -> events.contains("shown"));

		SwingUtilities.invokeAndWait(() -> frame[0].dispose());
		waitUntil(() -> events.contains("disposed"));

		assertEquals(List.of("initialized", "shown", "hidden", "disposed"), events);
	}

	/**
	 * Polls the condition for up to 10 seconds; each empty invokeAndWait lets queued event-thread
	 * work run before the next check.
	 */
	private static void waitUntil(BooleanSupplier condition) throws Exception
	{
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timeout");
			SwingUtilities.invokeAndWait(() -> {});
			Thread.sleep(20);
		}
	}

}
