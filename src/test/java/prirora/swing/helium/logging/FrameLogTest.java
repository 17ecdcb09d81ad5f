/*
 * Checks that an open FrameLog lists only the entries logged after it opened, including entries
 * written from another thread, and stops listing them once it is disposed. Swing state is read
 * through onEdt on the event thread, and waitUntil polls because entries arrive asynchronously.
 */
package prirora.swing.helium.logging;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class FrameLogTest
{

	@Test
	void openFrameLogFollowsNewTypedEntriesUntilDisposed() throws Exception
	{
		// Logged before the frame exists; the later assertion of exactly two lines shows that this
		// entry is not listed.
		HLog.info("old");
		FrameLog[] frame = new FrameLog[1];
		SwingUtilities.invokeAndWait(() -> {
			frame[0] = new FrameLog(2);
			frame[0].setVisible(true);
		});
		Supplier<List<String>> lines = () -> {
			JList<?> list = (JList<?>) ((JScrollPane) frame[0].getContentPane().getComponent(0)).getViewport().getView();
			return Collections.list(((DefaultListModel<String>) list.getModel()).elements());
		};

		// ゲームスレッドのように別スレッドから書く
		Thread thread = new Thread(() -> {
			HLog.warning("new warning");
			HLog.processExceptionUnexpected(new IllegalStateException("boom"));
		});
		thread.start();
		thread.join();
		// Entries reach the list asynchronously, so the test polls until both have arrived instead
		// of asserting right after join.
		waitUntil(() -> onEdt(lines).size() == 2 && onEdt(lines).get(1).contains("boom"));
		assertEquals(List.of("[WARNING] new warning", "[UNEXPECTED] java.lang.IllegalStateException: boom"), onEdt(lines));

		SwingUtilities.invokeAndWait(() -> frame[0].dispose());
		HLog.error("after dispose");
		// An empty task on the EDT runs after any update the error call queued, so the check below
		// would see such an update if one was posted.
		SwingUtilities.invokeAndWait(() -> {});
		assertFalse(onEdt(lines).toString().contains("after dispose"));
	}

	private static <T> T onEdt(Supplier<T> supplier)
	{
		Object[] result = new Object[1];
		try {
			SwingUtilities.invokeAndWait(() -> result[0] = supplier.get());
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		@SuppressWarnings("unchecked")
		T t = (T) result[0];
		return t;
	}

	private static void waitUntil(BooleanSupplier condition) throws Exception
	{
		// The deadline is ten seconds, and the condition is rechecked every 20 ms.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timeout");
			Thread.sleep(20);
		}
	}

}
