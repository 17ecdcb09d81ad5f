/*
 * Records log entries to standard error and to a bounded in-memory buffer, and forwards each entry
 * to registered listeners. Every public logging method funnels through the synchronized log
 * method, so buffer writes, listener calls and addListener's snapshot never interleave. As a
 * result, a listener receives exactly the entries logged after its snapshot.
 */
package prirora.swing.helium.logging;

import java.awt.GraphicsEnvironment;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * ログを標準エラー出力に書き、最新のものを{@link FrameLog}のために保持します。
 * どのスレッドからも呼び出せます。
 */
public class HLog
{

	/**
	 * Once the buffer holds this many entries, each new entry evicts the oldest.
	 */
	private static final int CAPACITY = 1000;

	private static final ArrayDeque<Entry> entries = new ArrayDeque<>();
	private static final ArrayList<Consumer<Entry>> listeners = new ArrayList<>();

	public static void info(String message)
	{
		log(EnumTypeLog.INFO, message, null);
	}

	public static void fine(String message)
	{
		log(EnumTypeLog.FINE, message, null);
	}

	public static void warning(String message)
	{
		log(EnumTypeLog.WARNING, message, null);
	}

	public static void error(String message)
	{
		log(EnumTypeLog.ERROR, message, null);
	}

	public static void processException(Exception e)
	{
		log(EnumTypeLog.ERROR, e.toString(), e);
	}

	/**
	 * @param dialog
	 *            ダイアログでもユーザーに知らせるか（呼び出し元は待たされません）
	 */
	public static void processException(Exception e, String message, boolean dialog)
	{
		log(EnumTypeLog.ERROR, message + ": " + e, e);
		// Skipped when headless, where no dialog can be shown; otherwise the dialog is posted to
		// the event dispatch thread.
		if (dialog && !GraphicsEnvironment.isHeadless()) {
			SwingUtilities.invokeLater(() -> JOptionPane.showMessageDialog(
				null,
				message + "\n" + e,
				"エラー",
				JOptionPane.ERROR_MESSAGE));
		}
	}

	public static void processExceptionWarning(Exception e)
	{
		log(EnumTypeLog.WARNING, e.toString(), e);
	}

	public static void processExceptionUnexpected(Exception e)
	{
		log(EnumTypeLog.UNEXPECTED, e.toString(), e);
	}

	private static synchronized void log(EnumTypeLog type, String message, Exception e)
	{
		Entry entry = new Entry(type, message);

		System.err.println(entry);
		// The stack trace goes only to standard error; the buffered entry keeps just the message.
		if (e != null) e.printStackTrace();

		entries.addLast(entry);
		// Each call adds one entry, so removing one keeps the size at CAPACITY.
		if (entries.size() > CAPACITY) entries.removeFirst();

		listeners.forEach(listener -> listener.accept(entry));
	}

	/**
	 * リスナーを登録し、その時点で保持しているログを古い順に返します。
	 * リスナーはログを書いたスレッドで、ロック中に呼ばれます。
	 */
	static synchronized List<Entry> addListener(Consumer<Entry> listener)
	{
		listeners.add(listener);
		// Returns a copy, so the caller can read it outside the lock while logging continues.
		return new ArrayList<>(entries);
	}

	static synchronized void removeListener(Consumer<Entry> listener)
	{
		listeners.remove(listener);
	}

	static final class Entry
	{

		final EnumTypeLog type;
		final String message;

		Entry(EnumTypeLog type, String message)
		{
			this.type = type;
			this.message = message;
		}

		@Override
		public String toString()
		{
			return "[" + type + "] " + message;
		}

	}

}
