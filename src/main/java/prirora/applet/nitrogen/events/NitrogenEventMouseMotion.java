/*
 * Wraps an AWT MouseEvent for pointer movement, split into plain moves and drags; it is kept apart
 * from NitrogenEventMouse although both carry a MouseEvent.
 */
package prirora.applet.nitrogen.events;

import java.awt.event.MouseEvent;

public class NitrogenEventMouseMotion
{

	/**
	 * 元のAWTイベントです。
	 */
	public MouseEvent mouseEvent;

	public NitrogenEventMouseMotion(MouseEvent mouseEvent)
	{
		this.mouseEvent = mouseEvent;
	}

	public static class Moved extends NitrogenEventMouseMotion
	{

		public Moved(MouseEvent mouseEvent)
		{
			super(mouseEvent);
		}

	}

	public static class Dragged extends NitrogenEventMouseMotion
	{

		public Dragged(MouseEvent mouseEvent)
		{
			super(mouseEvent);
		}

	}

}
