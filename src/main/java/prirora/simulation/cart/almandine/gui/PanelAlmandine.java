/*
 * Joins the game to a standard applet setup: each game-thread tick updates the game on the Swing
 * thread, each render repaints, and each paint draws into the triple buffer before copying the
 * newest frame to the screen. Input goes to whichever tool cursor is current.
 */
package prirora.simulation.cart.almandine.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

import prirora.applet.nitrogen.AppletNitrogen;
import prirora.applet.nitrogen.HAppletNitrogen;
import prirora.applet.nitrogen.events.NitrogenEventApplet;
import prirora.applet.nitrogen.events.NitrogenEventGameThread;
import prirora.applet.nitrogen.events.NitrogenEventKey;
import prirora.applet.nitrogen.events.NitrogenEventMouse;
import prirora.applet.nitrogen.events.NitrogenEventMouseMotion;
import prirora.applet.nitrogen.events.NitrogenEventMouseWheel;
import prirora.simulation.cart.almandine.gui.toolcursor.NitrogenEventToolCursor;
import prirora.simulation.cart.almandine.gui.toolcursor.RegistryToolCursor;
import prirora.simulation.cart.almandine.gui.toolcursor.ToolCursor;
import prirora.swing.helium.logging.HLog;

/**
 * ゲームを進行させて描画し、入力を現在のツールカーソルへ渡すパネルです。
 */
public class PanelAlmandine extends AppletNitrogen
{

	private static final long serialVersionUID = 1L;

	public PanelAlmandine(FrameMain frameMain)
	{
		HAppletNitrogen.ResponceApplyStandard responce = HAppletNitrogen.applyStandard(this);

		// ゲームの状態はAWTのスレッドだけが触る
		getEventManager().register(NitrogenEventGameThread.Tick.class, event -> {
			// Read from the game on every tick, so a change in the game applies from the next tick
			// on.
			responce.gameThread.objectiveFps = frameMain.getGame().getFPS().value;
			try {
				// invokeAndWait blocks the game thread until the update ends, so the next tick
				// cannot begin before this one finishes.
				SwingUtilities.invokeAndWait(() -> {
					frameMain.getGame().tick();
					frameMain.getToolCursor().eventManager.post(new NitrogenEventToolCursor.Tick());
				});
			} catch (InterruptedException e) {
				// Restores the interrupt flag so the game thread can still see it.
				Thread.currentThread().interrupt();
			} catch (InvocationTargetException e) {
				HLog.processExceptionUnexpected(e);
			}
		});

		getEventManager().register(NitrogenEventGameThread.Render.class, event -> repaint());

		getEventManager().register(NitrogenEventApplet.Paint.class, event -> {
			// Each paint redraws the whole frame from a white fill, since the dirty buffer keeps
			// an old frame.
			Graphics2D graphics = responce.tripleBuffer.getBufferDirty().getGraphics();
			graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			graphics.setColor(Color.white);
			graphics.fillRect(0, 0, getWidth(), getHeight());

			frameMain.getGame().render(graphics, frameMain);

			ToolCursor toolCursor = frameMain.getToolCursor();
			toolCursor.eventManager.post(new NitrogenEventToolCursor.Render(graphics));

			graphics.setColor(Color.black);
			graphics.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 12));
			graphics.drawString(toolCursor.getLocalizedName() + "： " + toolCursor.getLocalizedDescription(), 4, 14);

			// Flipping and then taking the safe buffer at once means the frame just drawn is the
			// one shown.
			responce.tripleBuffer.flip();
			event.graphics.drawImage(responce.tripleBuffer.getBufferSafety().getBuffer(), 0, 0, this);
		});

		// 入力は現在のツールカーソルへ
		getEventManager().register(NitrogenEventMouse.class, event -> frameMain.getToolCursor().eventManager.post(event));
		// Like the line above, each of these looks up the cursor for every event, so switching
		// tools redirects input at once.
		getEventManager().register(NitrogenEventMouseMotion.class, event -> frameMain.getToolCursor().eventManager.post(event));
		getEventManager().register(NitrogenEventMouseWheel.class, event -> frameMain.getToolCursor().eventManager.post(event));
		getEventManager().register(NitrogenEventKey.class, event -> frameMain.getToolCursor().eventManager.post(event));

		// ショートカットキー
		getEventManager().register(NitrogenEventKey.Pressed.class, event -> {
			RegistryToolCursor.instance.getTabItem(event.keyEvent).ifPresent(tabItem -> tabItem.runnable.run());
		});
		// Clicking takes focus so that key events reach the panel.
		getEventManager().register(NitrogenEventMouse.Pressed.class, event -> requestFocusInWindow());
	}

}
