/*
 * Pans the view by changing the game's X and Y offsets. A left drag moves the view at once by the
 * screen-space movement between mouse events. A right drag keeps scrolling every tick by a tenth
 * of the distance from the press point. The two buttons use separate pairs of points and can be
 * active together. Drawing is in screen coordinates.
 */
package prirora.simulation.cart.almandine.mods.vanilla.toolcursors;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Point;
import java.awt.Stroke;
import java.awt.event.MouseEvent;

import prirora.applet.nitrogen.events.NitrogenEventMouse;
import prirora.applet.nitrogen.events.NitrogenEventMouseMotion;
import prirora.simulation.cart.almandine.GameAlmandine;
import prirora.simulation.cart.almandine.IFrameGameAlmandine;
import prirora.simulation.cart.almandine.gui.toolcursor.NitrogenEventToolCursor;
import prirora.simulation.cart.almandine.gui.toolcursor.ToolCursor;
import prirora.simulation.cart.almandine.mods.vanilla.HRender;

public class ToolCursorScreen extends ToolCursor
{

	/**
	 * These are raw screen points from the mouse events, not world points.
	 */
	private Point beginLeft;
	private Point endLeft;
	private Point beginRight;
	private Point endRight;

	public ToolCursorScreen(IFrameGameAlmandine frameGameAlmandine)
	{
		super(frameGameAlmandine);

		eventManager.register(NitrogenEventMouse.Pressed.class, e -> {
			if (e.mouseEvent.getButton() == MouseEvent.BUTTON1) {
				beginLeft = e.mouseEvent.getPoint();
				endLeft = e.mouseEvent.getPoint();
			} else if (e.mouseEvent.getButton() == MouseEvent.BUTTON3) {
				beginRight = e.mouseEvent.getPoint();
				endRight = e.mouseEvent.getPoint();
			}
		});

		eventManager.register(NitrogenEventMouseMotion.Dragged.class, e -> {
			if (beginLeft != null) {
				// The step since the last event goes straight into the offsets. For example, from
				// x 100 to 104 adds 4 to offsetX.
				scroll(e.mouseEvent.getX() - endLeft.x, e.mouseEvent.getY() - endLeft.y);
				endLeft = e.mouseEvent.getPoint();
			}
			if (beginRight != null) {
				// Right drags only record the point; the tick handler does the scrolling.
				endRight = e.mouseEvent.getPoint();
			}
		});

		eventManager.register(NitrogenEventMouse.Released.class, e -> {
			// Each button clears only its own pair of points.
			if (e.mouseEvent.getButton() == MouseEvent.BUTTON1) {
				beginLeft = null;
				endLeft = null;
			} else if (e.mouseEvent.getButton() == MouseEvent.BUTTON3) {
				beginRight = null;
				endRight = null;
			}
		});

		// 右ドラッグ中は押した位置からの差に応じてスクロールし続ける
		eventManager.register(NitrogenEventToolCursor.Tick.class, e -> {
			if (beginRight == null) return;
			// The tick scroll is 10% of the distance, truncated toward zero. For example, (25,-7)
			// gives scroll(2, 0), and any axis with a distance under 10 does not move.
			scroll((int) ((endRight.x - beginRight.x) * 0.1), (int) ((endRight.y - beginRight.y) * 0.1));
		});

		eventManager.register(NitrogenEventToolCursor.Render.class, e -> {
			e.graphics.setColor(Color.red);
			if (beginLeft != null) {
				e.graphics.drawLine(beginLeft.x, beginLeft.y, endLeft.x, endLeft.y);
			}
			if (beginRight != null) {
				// The stroke is saved and restored so the later line is drawn with the original
				// stroke.
				Stroke stroke = e.graphics.getStroke();
				e.graphics.setStroke(new BasicStroke(2));
				e.graphics.drawOval(beginRight.x - 6, beginRight.y - 6, 12, 12);
				e.graphics.setStroke(stroke);

				HRender.drawLine(e.graphics, beginRight, endRight, 7, 0, 0, 1);
			}
		});
	}

	private void scroll(int dx, int dy)
	{
		GameAlmandine game = frameGameAlmandine.getGame();
		// Offsets rise by the same sign as the mouse movement.
		game.getOffsetX().value += dx;
		game.getOffsetY().value += dy;
	}

	@Override
	public String getLocalizedName()
	{
		return "画面";
	}

	@Override
	public String getLocalizedDescription()
	{
		return "左ドラッグで画面を移動、右ドラッグで押している間その方向へスクロール";
	}

}
