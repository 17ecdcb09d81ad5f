/*
 * Lets a drawing thread and a displaying thread share frames without copying. flip publishes the
 * drawn buffer as ready, and getBufferSafety takes ready only when a newer frame exists, otherwise
 * it keeps returning the last one. Buffers are rebuilt lazily when the size recorded by the
 * registered handler differs.
 */
package prirora.applet.nitrogen;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import prirora.applet.nitrogen.events.NitrogenEventComponent;
import prirora.event.nitrogen.INitrogenEventManager;

/**
 * 描画中(dirty)、描画済み(ready)、表示中(safety)の三つのバッファを回します。
 * dirtyは描画する側だけが、safetyは表示する側だけが触り、受け渡しはreadyを介して同期します。
 */
public class TripleBuffer
{

	private Buffer dirty = new Buffer(1, 1);

	private Buffer ready = new Buffer(1, 1);

	private Buffer safety = new Buffer(1, 1);

	/**
	 * readyに表示されていない描画済みのフレームがあるときtrueです。
	 */
	private boolean fresh = false;

	private volatile int width = 1;

	private volatile int height = 1;

	/**
	 * コンポーネントの大きさにバッファの大きさを合わせます。
	 */
	public void subscribeEvent(INitrogenEventManager eventManager)
	{
		eventManager.register(NitrogenEventComponent.class, event -> {
			// Clamped to at least 1 because a BufferedImage cannot have a zero size.
			width = Math.max(1, event.componentEvent.getComponent().getWidth());
			height = Math.max(1, event.componentEvent.getComponent().getHeight());
		});
	}

	/**
	 * @return 描画先のバッファです。大きさが変わっていたら作り直します。
	 */
	public IBuffer getBufferDirty()
	{
		// Each volatile size is read once, so the check and the new buffer use the same values.
		int width = this.width;
		int height = this.height;
		if (dirty.image.getWidth() != width || dirty.image.getHeight() != height) {
			dirty.graphics.dispose();
			dirty = new Buffer(width, height);
		}
		// After a flip this holds an older frame, not a blank one, so the caller must repaint the
		// whole area.
		return dirty;
	}

	/**
	 * dirtyに描画したフレームを公開します。
	 */
	public synchronized void flip()
	{
		Buffer buffer = ready;
		ready = dirty;
		dirty = buffer;
		fresh = true;
	}

	/**
	 * @return 最後に完成したフレームです。次のフレームを描画している間も安全に表示できます。
	 */
	public synchronized IBuffer getBufferSafety()
	{
		if (fresh) {
			Buffer buffer = safety;
			safety = ready;
			ready = buffer;
			fresh = false;
		}
		return safety;
	}

	private static class Buffer implements IBuffer
	{

		private final BufferedImage image;

		private final Graphics2D graphics;

		public Buffer(int width, int height)
		{
			image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			graphics = image.createGraphics();
		}

		@Override
		public BufferedImage getBuffer()
		{
			return image;
		}

		@Override
		public Graphics2D getGraphics()
		{
			return graphics;
		}

	}

}
