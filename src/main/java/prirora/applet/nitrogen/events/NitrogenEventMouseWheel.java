/*
 * Wraps an AWT MouseWheelEvent, which handlers read from the field; Moved is its one subclass.
 */
package prirora.applet.nitrogen.events;

import java.awt.event.MouseWheelEvent;

public class NitrogenEventMouseWheel
{

	/**
	 * 元のAWTイベントです。
	 */
	public MouseWheelEvent mouseWheelEvent;

	public NitrogenEventMouseWheel(MouseWheelEvent mouseWheelEvent)
	{
		this.mouseWheelEvent = mouseWheelEvent;
	}

	public static class Moved extends NitrogenEventMouseWheel
	{

		public Moved(MouseWheelEvent mouseWheelEvent)
		{
			super(mouseWheelEvent);
		}

	}

}
