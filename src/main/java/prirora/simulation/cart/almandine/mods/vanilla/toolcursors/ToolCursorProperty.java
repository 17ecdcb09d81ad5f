/*
 * A tool cursor that opens the property window of whatever entity is left-clicked. Unlike the
 * delete and select tools, its hover lookup is not limited to primary entities.
 */
package prirora.simulation.cart.almandine.mods.vanilla.toolcursors;

import java.awt.event.MouseEvent;

import prirora.simulation.cart.almandine.IFrameGameAlmandine;
import prirora.simulation.cart.almandine.factory.Entity;
import prirora.simulation.cart.almandine.factory.Factory;
import prirora.simulation.cart.almandine.gui.toolcursor.ToolCursor;

public class ToolCursorProperty extends ToolCursor
{

	public ToolCursorProperty(IFrameGameAlmandine frameGameAlmandine)
	{
		super(frameGameAlmandine);

		// Only button 1 passes this module's button test, so other buttons do nothing here.
		new ModuleClickEntity<Entity>(
			frameGameAlmandine,
			button -> button == MouseEvent.BUTTON1,
			(e, entity) -> entity.openWindowProperty(frameGameAlmandine),
			(factory, point) -> Factory.filterHover(factory.getEntities(), point))
				.apply(this);
	}

	@Override
	public String getLocalizedName()
	{
		return "プロパティ";
	}

	@Override
	public String getLocalizedDescription()
	{
		return "左クリックした対象のプロパティウィンドウを表示";
	}

}
