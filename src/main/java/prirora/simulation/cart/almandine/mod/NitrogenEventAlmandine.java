/*
 * Defines event types as nested subclasses of one base class, and any payload is carried in a
 * public field. ModVanilla registers handlers for these types by their class.
 */
package prirora.simulation.cart.almandine.mod;

import java.util.function.Supplier;

import prirora.simulation.cart.almandine.GameAlmandine;
import prirora.simulation.cart.almandine.IFrameGameAlmandine;

public class NitrogenEventAlmandine
{

	public static class InitToolCursor extends NitrogenEventAlmandine
	{

		/**
		 * Kept as a supplier; ModVanilla's tab items call it each time an item's action runs.
		 */
		public Supplier<IFrameGameAlmandine> supplierFrameGameAlmandine;

		public InitToolCursor(Supplier<IFrameGameAlmandine> supplierFrameGameAlmandine)
		{
			super();

			this.supplierFrameGameAlmandine = supplierFrameGameAlmandine;
		}

	}

	public static class InitDialogProperty extends NitrogenEventAlmandine
	{

	}

	public static class CreatedGame extends NitrogenEventAlmandine
	{

		public GameAlmandine game;

		public CreatedGame(GameAlmandine game)
		{
			super();

			this.game = game;
		}

	}

}
