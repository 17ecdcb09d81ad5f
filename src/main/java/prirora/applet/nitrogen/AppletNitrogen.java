/*
 * Turns each applet lifecycle call and each repaint into an event posted on the applet's own event
 * manager, so behaviour is added by registering handlers instead of overriding methods. update
 * first posts Paint.Pre, which lets a handler skip clearing the background, and paint then posts
 * Paint carrying the Graphics.
 */
package prirora.applet.nitrogen;

import java.applet.Applet;
import java.awt.Graphics;

import prirora.applet.nitrogen.events.NitrogenEventApplet;
import prirora.event.nitrogen.HNitrogenEvent;
import prirora.event.nitrogen.INitrogenEventManager;

/**
 * ライフサイクルと描画をイベントとして投げるアプレットです。
 */
@SuppressWarnings("removal")
public class AppletNitrogen extends Applet
{

	private static final long serialVersionUID = -2411836392482474214L;

	/**
	 * Created for each instance during construction, so subclass constructors can register
	 * handlers before init runs.
	 */
	private final INitrogenEventManager eventManager = HNitrogenEvent.createInstance();

	public INitrogenEventManager getEventManager()
	{
		return eventManager;
	}

	@Override
	public void init()
	{
		eventManager.post(new NitrogenEventApplet.Init());
	}

	@Override
	public void start()
	{
		eventManager.post(new NitrogenEventApplet.Start());
	}

	@Override
	public void stop()
	{
		eventManager.post(new NitrogenEventApplet.Stop());
	}

	@Override
	public void destroy()
	{
		eventManager.post(new NitrogenEventApplet.Destroy());
	}

	@Override
	public void update(Graphics graphics)
	{
		NitrogenEventApplet.Paint.Pre event = new NitrogenEventApplet.Paint.Pre();
		eventManager.post(event);
		if (event.cancelled) {
			// 背景を消去せずに描画する
			paint(graphics);
		} else {
			// 背景を消去してから描画する
			super.update(graphics);
		}
	}

	@Override
	public void paint(Graphics graphics)
	{
		eventManager.post(new NitrogenEventApplet.Paint(graphics));
	}

}
