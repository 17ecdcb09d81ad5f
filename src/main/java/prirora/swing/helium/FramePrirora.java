/*
 * Extends JFrame with callback lists fired at four lifecycle points: initialization, showing,
 * hiding and closing after disposal. Component events drive shown and hidden, and the
 * window-closed event drives hidden then disposed. The shown flag makes hidden fire only after a
 * matching shown. Subclasses must call prepareFrame at the end of their constructors, and
 * initialized listeners are queued until then.
 */
package prirora.swing.helium;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import javax.swing.JFrame;

public class FramePrirora extends JFrame
{

	/**
	 * Copy-on-write lists let listeners be added while a list is being iterated without a
	 * ConcurrentModificationException.
	 */
	private final List<Consumer<FramePrirora>> listenersInitialized = new CopyOnWriteArrayList<>();
	private final List<Consumer<FramePrirora>> listenersShown = new CopyOnWriteArrayList<>();
	private final List<Consumer<FramePrirora>> listenersHidden = new CopyOnWriteArrayList<>();
	private final List<Consumer<FramePrirora>> listenersDisposed = new CopyOnWriteArrayList<>();

	private boolean initialized = false;

	/**
	 * 破棄時には表示中でもcomponentHiddenが届かないため、表示状態を自分で持ちます。
	 */
	private boolean shown = false;

	public FramePrirora()
	{
		this("");
	}

	public FramePrirora(String title)
	{
		super(title);

		addComponentListener(new ComponentAdapter()
		{

			@Override
			public void componentShown(ComponentEvent e)
			{
				shown = true;
				listenersShown.forEach(listener -> listener.accept(FramePrirora.this));
			}

			@Override
			public void componentHidden(ComponentEvent e)
			{
				runHidden();
			}

		});
		addWindowListener(new WindowAdapter()
		{

			@Override
			public void windowClosed(WindowEvent e)
			{
				// Hidden runs first, so a frame closed while visible still reports hidden before
				// disposed, and runHidden skips it if the frame was already hidden.
				runHidden();
				listenersDisposed.forEach(listener -> listener.accept(FramePrirora.this));
			}

		});
	}

	private void runHidden()
	{
		if (!shown) return;
		shown = false;
		listenersHidden.forEach(listener -> listener.accept(this));
	}

	/**
	 * 既に初期化済みの場合、そのまま実行されます。
	 */
	public void hookInitialized(Consumer<FramePrirora> listener)
	{
		// Registrations made after prepareFrame run at once, so no listener misses initialization.
		if (initialized) {
			listener.accept(this);
		} else {
			listenersInitialized.add(listener);
		}
	}

	public void hookShown(Consumer<FramePrirora> listener)
	{
		listenersShown.add(listener);
	}

	public void hookHidden(Consumer<FramePrirora> listener)
	{
		listenersHidden.add(listener);
	}

	public void hookDisposed(Consumer<FramePrirora> listener)
	{
		listenersDisposed.add(listener);
	}

	/**
	 * サブクラスのコンストラクタの最後に呼び出します。
	 */
	protected void prepareFrame()
	{
		setSize(800, 600);
		setLocationByPlatform(true);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		initialized = true;
		listenersInitialized.forEach(listener -> listener.accept(this));
		// The queue is cleared after firing because later hooks run directly.
		listenersInitialized.clear();
	}

}
