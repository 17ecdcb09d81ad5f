/*
 * Shows the most recent n log lines in a scrolling list, seeded from HLog's buffer when built and
 * fed by a listener until disposed.
 */
package prirora.swing.helium.logging;

import java.util.List;
import java.util.function.Consumer;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import prirora.swing.helium.FramePrirora;

/**
 * 最新n件のログを表示し、開いている間は新しいログを追加していくウィンドウです。
 */
public class FrameLog extends FramePrirora
{

	private final int n;
	private final DefaultListModel<String> model = new DefaultListModel<>();
	private final JList<String> list = new JList<>(model);
	/**
	 * HLog calls listeners on the logging thread, so each update is handed to the event dispatch
	 * thread.
	 */
	private final Consumer<HLog.Entry> listener = entry -> SwingUtilities.invokeLater(() -> append(entry));

	public FrameLog(int n)
	{
		super("ログ");
		this.n = n;

		add(new JScrollPane(list));

		List<HLog.Entry> entries = HLog.addListener(listener);
		// Takes only the last n buffered entries; with 5 buffered and n = 3, this is subList(2,
		// 5).
		entries.subList(Math.max(0, entries.size() - n), entries.size()).forEach(this::append);

		prepareFrame();
	}

	private void append(HLog.Entry entry)
	{
		model.addElement(entry.toString());
		while (model.size() > n) {
			model.remove(0);
		}
		list.ensureIndexIsVisible(model.size() - 1);
	}

	@Override
	public void dispose()
	{
		// Unregistering stops HLog from calling back into a disposed frame.
		HLog.removeListener(listener);
		super.dispose();
	}

}
