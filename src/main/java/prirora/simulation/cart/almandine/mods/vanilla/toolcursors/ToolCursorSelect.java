/*
 * A tool cursor that selects primary entities by clicking them, either exclusively or by toggling,
 * depending on the button and the Ctrl key.
 */
package prirora.simulation.cart.almandine.mods.vanilla.toolcursors;

import java.awt.event.MouseEvent;

import prirora.simulation.cart.almandine.IFrameGameAlmandine;
import prirora.simulation.cart.almandine.factory.Factory;
import prirora.simulation.cart.almandine.factory.Primary;
import prirora.simulation.cart.almandine.gui.toolcursor.ToolCursor;

public class ToolCursorSelect extends ToolCursor
{

	public ToolCursorSelect(IFrameGameAlmandine frameGameAlmandine)
	{
		super(frameGameAlmandine);

		new ModuleClickEntity<Primary>(
			frameGameAlmandine,
			button -> button == MouseEvent.BUTTON1 || button == MouseEvent.BUTTON3,
			(e, entity) -> {
				// == binds tighter than ^, so this is Ctrl XOR right button. A left click toggles
				// only with Ctrl held, a right click toggles only without it, and Ctrl with a
				// right click selects exclusively.
				if (e.isControlDown() ^ e.getButton() == MouseEvent.BUTTON3) {
					entity.selected = !entity.selected;
				} else {
					// Clearing the selection first leaves the clicked entity as the only selected
					// one.
					getFactory().resetSelection();
					entity.selected = true;
				}
			},
			(factory, point) -> Factory.filterHover(Factory.filterClass(factory.getEntities(), Primary.class), point))
				.apply(this);
	}

	@Override
	public String getLocalizedName()
	{
		return "選択";
	}

	@Override
	public String getLocalizedDescription()
	{
		return "左クリックで排他的選択、Ctrlまたは右クリックで選択切り替え";
	}

}
