/*
 * A tool cursor that deletes entities. A left click calls deleteLater on the primary entity under
 * the pointer, and pressing the right button calls it on every selected primary entity.
 */
package prirora.simulation.cart.almandine.mods.vanilla.toolcursors;

import java.awt.event.MouseEvent;

import prirora.applet.nitrogen.events.NitrogenEventMouse;
import prirora.simulation.cart.almandine.IFrameGameAlmandine;
import prirora.simulation.cart.almandine.factory.Factory;
import prirora.simulation.cart.almandine.factory.Primary;
import prirora.simulation.cart.almandine.gui.toolcursor.ToolCursor;

public class ToolCursorDelete extends ToolCursor
{

	public ToolCursorDelete(IFrameGameAlmandine frameGameAlmandine)
	{
		super(frameGameAlmandine);

		// The click module pairs a button test, an action and a lookup of the primary entities
		// hovering at the point, and apply attaches it to this cursor.
		new ModuleClickEntity<Primary>(
			frameGameAlmandine,
			button -> button == MouseEvent.BUTTON1,
			(e, entity) -> entity.deleteLater(),
			(factory, point) -> Factory.filterHover(Factory.filterClass(factory.getEntities(), Primary.class), point))
				.apply(this);

		eventManager.register(NitrogenEventMouse.Pressed.class, e -> {
			// The right button is handled on press, separately from the click module, and acts on
			// the selection rather than on the hovered entity.
			if (e.mouseEvent.getButton() == MouseEvent.BUTTON3) {
				Factory.filterSelected(Factory.filterClass(getFactory().getEntities(), Primary.class))
					.forEach(Primary::deleteLater);
			}
		});
	}

	@Override
	public String getLocalizedName()
	{
		return "削除";
	}

	@Override
	public String getLocalizedDescription()
	{
		return "左クリックした対象を削除、右クリックで選択中の物を一括削除";
	}

}
