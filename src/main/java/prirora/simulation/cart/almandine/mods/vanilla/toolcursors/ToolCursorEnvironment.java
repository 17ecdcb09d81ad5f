/*
 * Shows the environment values at the pointer. Every mouse motion stores the screen point and the
 * world point. Each render looks up the environment at the world point and lists the coordinates,
 * the provider's simple class name when there is one, and each double and integer entry. The text
 * is drawn in black next to the pointer in screen coordinates, one line every 14 units.
 */
package prirora.simulation.cart.almandine.mods.vanilla.toolcursors;

import java.awt.Color;
import java.awt.Point;
import java.util.ArrayList;

import prirora.applet.nitrogen.events.NitrogenEventMouseMotion;
import prirora.simulation.cart.almandine.IFrameGameAlmandine;
import prirora.simulation.cart.almandine.gui.toolcursor.NitrogenEventToolCursor;
import prirora.simulation.cart.almandine.gui.toolcursor.ToolCursor;
import prirora.simulation.cart.almandine.mods.vanilla.stackslab.Environment;
import prirora.simulation.cart.almandine.mods.vanilla.stackslab.ManagerEnvironment;

public class ToolCursorEnvironment extends ToolCursor
{

	/**
	 * The screen point positions the text; the world point is used for the lookup.
	 */
	private Point pointScreen;
	private Point point;

	public ToolCursorEnvironment(IFrameGameAlmandine frameGameAlmandine)
	{
		super(frameGameAlmandine);

		eventManager.register(NitrogenEventMouseMotion.class, e -> {
			pointScreen = e.mouseEvent.getPoint();
			point = getPoint(e.mouseEvent);
		});

		eventManager.register(NitrogenEventToolCursor.Render.class, e -> {
			// Nothing is drawn before the first motion; both points are set together, so
			// pointScreen is also set then.
			if (point == null) return;

			Environment environment = ManagerEnvironment.getEnvironment(frameGameAlmandine.getGame(), point);
			ArrayList<String> lines = new ArrayList<>();
			lines.add("(" + point.x + ", " + point.y + ")");
			if (environment.providerEnvironment != null) lines.add("provider: " + environment.providerEnvironment.getClass().getSimpleName());
			// Entries appear in the map's iteration order, doubles before integers.
			environment.doubles.forEach((key, value) -> lines.add(key + ": " + value));
			environment.integers.forEach((key, value) -> lines.add(key + ": " + value));

			e.graphics.setColor(new Color(0x000000));
			for (int i = 0; i < lines.size(); i++) {
				// Text starts 16 units right of and below the pointer, so line i sits at y + 16 +
				// 14 * i.
				e.graphics.drawString(lines.get(i), pointScreen.x + 16, pointScreen.y + 16 + 14 * i);
			}
		});
	}

	@Override
	public String getLocalizedName()
	{
		return "環境調査";
	}

	@Override
	public String getLocalizedDescription()
	{
		return "マウスの位置の環境の値を表示";
	}

}
