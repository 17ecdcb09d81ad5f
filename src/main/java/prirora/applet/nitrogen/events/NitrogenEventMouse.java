/*
 * Wraps an AWT MouseEvent for button and boundary events, with one subclass each for clicked,
 * entered, exited, pressed and released. Movement and wheel events use separate classes that do
 * not derive from this one.
 */
package prirora.applet.nitrogen.events;

import java.awt.event.MouseEvent;

public class NitrogenEventMouse
{

	/**
	 * 元のAWTイベントです。
	 */
	public MouseEvent mouseEvent;

	public NitrogenEventMouse(MouseEvent mouseEvent)
	{
		this.mouseEvent = mouseEvent;
	}

	public static class Clicked extends NitrogenEventMouse
	{

		public Clicked(MouseEvent mouseEvent)
		{
			super(mouseEvent);
		}

	}

	public static class Entered extends NitrogenEventMouse
	{

		public Entered(MouseEvent mouseEvent)
		{
			super(mouseEvent);
		}

	}

	public static class Exited extends NitrogenEventMouse
	{

		public Exited(MouseEvent mouseEvent)
		{
			super(mouseEvent);
		}

	}

	public static class Pressed extends NitrogenEventMouse
	{

		public Pressed(MouseEvent mouseEvent)
		{
			super(mouseEvent);
		}

	}

	public static class Released extends NitrogenEventMouse
	{

		public Released(MouseEvent mouseEvent)
		{
			super(mouseEvent);
		}

	}

}
