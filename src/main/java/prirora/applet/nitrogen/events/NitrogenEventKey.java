/*
 * Wraps an AWT KeyEvent, with one subclass each for typed, pressed and released keys;
 * PanelAlmandine uses Pressed for shortcuts and the base type to forward input.
 */
package prirora.applet.nitrogen.events;

import java.awt.event.KeyEvent;

public class NitrogenEventKey
{

	/**
	 * 元のAWTイベントです。
	 */
	public KeyEvent keyEvent;

	public NitrogenEventKey(KeyEvent keyEvent)
	{
		this.keyEvent = keyEvent;
	}

	public static class Typed extends NitrogenEventKey
	{

		public Typed(KeyEvent keyEvent)
		{
			super(keyEvent);
		}

	}

	public static class Pressed extends NitrogenEventKey
	{

		public Pressed(KeyEvent keyEvent)
		{
			super(keyEvent);
		}

	}

	public static class Released extends NitrogenEventKey
	{

		public Released(KeyEvent keyEvent)
		{
			super(keyEvent);
		}

	}

}
