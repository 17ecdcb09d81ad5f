/*
 * Places the furniture built by the creator at each left-click point. Mouse motion stores the
 * world point, and rendering draws a red cross centred on it. nameFurniture fills the tool's name
 * and description.
 */
package prirora.simulation.cart.almandine.mods.vanilla.toolcursors;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.MouseEvent;

import prirora.applet.nitrogen.events.NitrogenEventMouse;
import prirora.applet.nitrogen.events.NitrogenEventMouseMotion;
import prirora.simulation.cart.almandine.IFrameGameAlmandine;
import prirora.simulation.cart.almandine.factory.IllegalEntityIdException;
import prirora.simulation.cart.almandine.gui.toolcursor.NitrogenEventToolCursor;
import prirora.simulation.cart.almandine.gui.toolcursor.ToolCursor;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.Furniture;
import prirora.swing.helium.logging.HLog;

public class ToolCursorPutFurniture extends ToolCursor
{

	/**
	 * Builds the furniture at a world point and may throw IllegalEntityIdException.
	 */
	protected ICreator creator;
	protected String nameFurniture;
	private Point point;

	public ToolCursorPutFurniture(IFrameGameAlmandine frameGameAlmandine, ICreator creator, String nameFurniture)
	{
		super(frameGameAlmandine);
		this.creator = creator;
		this.nameFurniture = nameFurniture;

		eventManager.register(NitrogenEventMouse.Pressed.class, e -> {
			if (e.mouseEvent.getButton() != MouseEvent.BUTTON1) return;
			try {
				getFactory().addLater(creator.create(getPoint(e.mouseEvent)));
			} catch (IllegalEntityIdException e1) {
				// On failure the error is logged and nothing is queued.
				HLog.processException(e1);
			}
		});

		// Any mouse motion, including drags, moves the cross.
		eventManager.register(NitrogenEventMouseMotion.class, e -> point = getPoint(e.mouseEvent));

		eventManager.register(NitrogenEventToolCursor.Render.class, e -> {
			Point point = this.point;
			// No cross appears before the first motion.
			if (point == null) return;

			frameGameAlmandine.doTranslate(e.graphics, () -> {
				e.graphics.setColor(new Color(0xFF0000));
				// Two diagonals from -20 to +20 on each axis form a cross 40 units across.
				e.graphics.drawLine(point.x - 20, point.y - 20, point.x + 20, point.y + 20);
				e.graphics.drawLine(point.x - 20, point.y + 20, point.x + 20, point.y - 20);
			});
		});
	}

	@Override
	public String getLocalizedName()
	{
		return "設置：" + nameFurniture;
	}

	@Override
	public String getLocalizedDescription()
	{
		return "クリックした位置に" + nameFurniture + "を設置";
	}

	/**
	 * Lets callers supply the construction step for a furniture type at a clicked world point.
	 */
	public static interface ICreator
	{

		public Furniture create(Point point) throws IllegalEntityIdException;

	}

}
