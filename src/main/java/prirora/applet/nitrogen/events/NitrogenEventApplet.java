/*
 * Event types posted by AppletNitrogen, one nested subclass for each lifecycle or painting call,
 * all under this common base.
 */
package prirora.applet.nitrogen.events;

import java.awt.Graphics;

/**
 * Carries no data itself; the subclasses are told apart by their type.
 */
public class NitrogenEventApplet
{

	/**
	 * {@link java.applet.Applet#init()}で呼び出されます。
	 */
	public static class Init extends NitrogenEventApplet
	{

	}

	/**
	 * {@link java.applet.Applet#start()}で呼び出されます。
	 */
	public static class Start extends NitrogenEventApplet
	{

	}

	/**
	 * {@link java.applet.Applet#stop()}で呼び出されます。
	 */
	public static class Stop extends NitrogenEventApplet
	{

	}

	/**
	 * {@link java.applet.Applet#destroy()}で呼び出されます。
	 */
	public static class Destroy extends NitrogenEventApplet
	{

	}

	/**
	 * {@link java.applet.Applet#paint(Graphics)}で呼び出されます。
	 */
	public static class Paint extends NitrogenEventApplet
	{

		/**
		 * 描画先です。
		 */
		public Graphics graphics;

		/**
		 * AppletNitrogen.paint creates a new instance on every call, so handlers get the Graphics
		 * of that call.
		 */
		public Paint(Graphics graphics)
		{
			this.graphics = graphics;
		}

		/**
		 * {@link java.applet.Applet#update(Graphics)}の背景消去の前に呼び出されます。
		 * {@link Paint}を継承しないので、{@link Paint}のハンドラには届きません。
		 */
		public static class Pre extends NitrogenEventApplet
		{

			/**
			 * trueにすると背景を消去せずに描画します。
			 */
			public boolean cancelled = false;

		}

	}

}
