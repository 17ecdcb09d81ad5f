/*
 * Helper that a tool cursor hooks in by calling apply. Mouse motion looks up the entities under
 * the pointer with the supplied getter and keeps the first one. A press that passes the button
 * filter refreshes that lookup, runs the action on the entity found, and clears it. Rendering
 * draws the kept entity's hover highlight. The single entity field is the state that the three
 * handlers share.
 */
package prirora.simulation.cart.almandine.mods.vanilla.toolcursors;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.IntPredicate;

import prirora.applet.nitrogen.events.NitrogenEventMouse;
import prirora.applet.nitrogen.events.NitrogenEventMouseMotion;
import prirora.simulation.cart.almandine.IFrameGameAlmandine;
import prirora.simulation.cart.almandine.factory.Entity;
import prirora.simulation.cart.almandine.factory.Factory;
import prirora.simulation.cart.almandine.factory.IllegalEntityIdException;
import prirora.simulation.cart.almandine.gui.toolcursor.NitrogenEventToolCursor;
import prirora.simulation.cart.almandine.gui.toolcursor.ToolCursor;

/**
 * マウスの下のEntityを強調表示し、クリックされたときに処理を行うツールカーソルの部品です。
 */
public class ModuleClickEntity<E extends Entity>
{

	/**
	 * Gives the world coordinates of mouse events, the game's factory and the translation used for
	 * drawing.
	 */
	private IFrameGameAlmandine frameGameAlmandine;
	/**
	 * Tests the MouseEvent button number of a press.
	 */
	private IntPredicate filterButton;
	private BiConsumer<MouseEvent, E> action;
	/**
	 * Returns the candidates at a world point; only the first one is used.
	 */
	private BiFunction<Factory, Point, ArrayList<E>> getterEntities;

	/**
	 * The entity currently under the pointer, or null.
	 */
	private E entity;

	public ModuleClickEntity(
		IFrameGameAlmandine frameGameAlmandine,
		IntPredicate filterButton,
		BiConsumer<MouseEvent, E> action,
		BiFunction<Factory, Point, ArrayList<E>> getterEntities)
	{
		this.frameGameAlmandine = frameGameAlmandine;
		this.filterButton = filterButton;
		this.action = action;
		this.getterEntities = getterEntities;
	}

	/**
	 * Nothing reacts until this registers the three handlers on the cursor's event manager.
	 */
	public void apply(ToolCursor toolCursor)
	{
		toolCursor.eventManager.register(NitrogenEventMouseMotion.class, e -> update(e.mouseEvent));
		toolCursor.eventManager.register(NitrogenEventMouse.Pressed.class, e -> {
			// Presses from other buttons are ignored completely, without even refreshing the
			// hover.
			if (!filterButton.test(e.mouseEvent.getButton())) return;
			// The lookup is repeated at the press point, so the action gets the entity under the
			// click rather than the last motion result.
			update(e.mouseEvent);
			if (entity != null) {
				action.accept(e.mouseEvent, entity);
				// Clearing removes the highlight until the next mouse motion.
				entity = null;
			}
		});
		toolCursor.eventManager.register(NitrogenEventToolCursor.Render.class, e -> {
			// A local copy makes the drawing lambda use one entity even if the field changes.
			E entity = this.entity;
			if (entity == null) return;
			frameGameAlmandine.doTranslate(e.graphics, () -> {
				try {
					entity.drawHover(e.graphics);
				} catch (IllegalEntityIdException e1) {
					// 描画中に削除された場合は無視する
				}
			});
		});
	}

	private void update(MouseEvent e)
	{
		Point point = new Point(frameGameAlmandine.getXCoord(e), frameGameAlmandine.getYCoord(e));
		// An empty list gives null, and the getter's order decides which entity wins.
		entity = getterEntities.apply(frameGameAlmandine.getGame().factory, point).stream().findFirst().orElse(null);
	}

}
