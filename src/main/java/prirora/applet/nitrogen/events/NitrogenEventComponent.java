/*
 * Wraps an AWT ComponentEvent, with one subclass for each kind: shown, resized, moved and hidden.
 * TripleBuffer registers on the base class to follow the component size.
 */
package prirora.applet.nitrogen.events;

import java.awt.event.ComponentEvent;

public class NitrogenEventComponent
{

	/**
	 * 元のAWTイベントです。
	 */
	public ComponentEvent componentEvent;

	/**
	 * Handlers reach the affected component through getComponent on this event.
	 */
	public NitrogenEventComponent(ComponentEvent componentEvent)
	{
		this.componentEvent = componentEvent;
	}

	public static class Shown extends NitrogenEventComponent
	{

		public Shown(ComponentEvent componentEvent)
		{
			super(componentEvent);
		}

	}

	public static class Resized extends NitrogenEventComponent
	{

		public Resized(ComponentEvent componentEvent)
		{
			super(componentEvent);
		}

	}

	public static class Moved extends NitrogenEventComponent
	{

		public Moved(ComponentEvent componentEvent)
		{
			super(componentEvent);
		}

	}

	public static class Hidden extends NitrogenEventComponent
	{

		public Hidden(ComponentEvent componentEvent)
		{
			super(componentEvent);
		}

	}

}
