/*
 * Bridges AWT listener callbacks on an AppletNitrogen to its own event manager. Each adapt method
 * adds one anonymous listener whose every callback wraps the received AWT event, unchanged, in the
 * matching Nitrogen event type and posts it. AWT invokes these callbacks on its event dispatch
 * thread, not on the game loop thread. Each call adds a fresh listener, so calling a method twice
 * posts every event twice.
 */
package prirora.applet.nitrogen;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import prirora.applet.nitrogen.events.NitrogenEventComponent;
import prirora.applet.nitrogen.events.NitrogenEventKey;
import prirora.applet.nitrogen.events.NitrogenEventMouse;
import prirora.applet.nitrogen.events.NitrogenEventMouseMotion;
import prirora.applet.nitrogen.events.NitrogenEventMouseWheel;

public class HAppletNitrogenEvent
{

	/**
	 * Covers all five MouseListener callbacks; Pressed and Released are the two that
	 * HAppletNitrogen feeds into InputStatus.
	 */
	public static void adaptMouseEvent(AppletNitrogen appletNitrogen)
	{
		appletNitrogen.addMouseListener(new MouseListener() {

			@Override
			public void mouseClicked(MouseEvent event)
			{
				// AWT fires mouseClicked only after a press and release at the same spot, so
				// Released has already been posted by then.
				appletNitrogen.getEventManager().post(new NitrogenEventMouse.Clicked(event));
			}

			@Override
			public void mouseEntered(MouseEvent event)
			{
				appletNitrogen.getEventManager().post(new NitrogenEventMouse.Entered(event));
			}

			@Override
			public void mouseExited(MouseEvent event)
			{
				appletNitrogen.getEventManager().post(new NitrogenEventMouse.Exited(event));
			}

			@Override
			public void mousePressed(MouseEvent event)
			{
				appletNitrogen.getEventManager().post(new NitrogenEventMouse.Pressed(event));
			}

			@Override
			public void mouseReleased(MouseEvent event)
			{
				appletNitrogen.getEventManager().post(new NitrogenEventMouse.Released(event));
			}

		});
	}

	/**
	 * Moved fires with no button held and Dragged with one held; AWT keeps sending Dragged to this
	 * component even after the pointer leaves it mid-drag.
	 */
	public static void adaptMouseMotionEvent(AppletNitrogen appletNitrogen)
	{
		appletNitrogen.addMouseMotionListener(new MouseMotionListener() {

			@Override
			public void mouseMoved(MouseEvent event)
			{
				appletNitrogen.getEventManager().post(new NitrogenEventMouseMotion.Moved(event));
			}

			@Override
			public void mouseDragged(MouseEvent event)
			{
				appletNitrogen.getEventManager().post(new NitrogenEventMouseMotion.Dragged(event));
			}
		});
	}

	/**
	 * Wheel events reach this listener only while the pointer is over the applet.
	 */
	public static void adaptMouseWheelEvent(AppletNitrogen appletNitrogen)
	{
		appletNitrogen.addMouseWheelListener(new MouseWheelListener() {

			@Override
			public void mouseWheelMoved(MouseWheelEvent event)
			{
				appletNitrogen.getEventManager().post(new NitrogenEventMouseWheel.Moved(event));
			}

		});
	}

	/**
	 * Key events arrive only while the applet holds keyboard focus, which is why applyStandard
	 * makes it focusable.
	 */
	public static void adaptKeyEvent(AppletNitrogen appletNitrogen)
	{
		appletNitrogen.addKeyListener(new KeyListener() {

			@Override
			public void keyTyped(KeyEvent event)
			{
				// Typed carries a character rather than a key code, since AWT sets its getKeyCode
				// to VK_UNDEFINED; code-based handling belongs to Pressed and Released.
				appletNitrogen.getEventManager().post(new NitrogenEventKey.Typed(event));
			}

			@Override
			public void keyReleased(KeyEvent event)
			{
				appletNitrogen.getEventManager().post(new NitrogenEventKey.Released(event));
			}

			@Override
			public void keyPressed(KeyEvent event)
			{
				appletNitrogen.getEventManager().post(new NitrogenEventKey.Pressed(event));
			}
		});
	}

	/**
	 * Covers visibility, size and position changes of the applet itself; Resized fires after its
	 * size changes, e.g. when the enclosing window is resized.
	 */
	public static void adaptComponentEvent(AppletNitrogen appletNitrogen)
	{
		appletNitrogen.addComponentListener(new ComponentListener() {

			@Override
			public void componentShown(ComponentEvent event)
			{
				appletNitrogen.getEventManager().post(new NitrogenEventComponent.Shown(event));
			}

			@Override
			public void componentResized(ComponentEvent event)
			{
				appletNitrogen.getEventManager().post(new NitrogenEventComponent.Resized(event));
			}

			@Override
			public void componentMoved(ComponentEvent event)
			{
				appletNitrogen.getEventManager().post(new NitrogenEventComponent.Moved(event));
			}

			@Override
			public void componentHidden(ComponentEvent event)
			{
				appletNitrogen.getEventManager().post(new NitrogenEventComponent.Hidden(event));
			}

		});
	}

}
