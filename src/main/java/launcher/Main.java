/*
 * Adds a ModVanilla instance to MainAlmandine.mods, then hands control to MainAlmandine.main().
 */
package launcher;

import prirora.simulation.cart.almandine.MainAlmandine;
import prirora.simulation.cart.almandine.mods.vanilla.ModVanilla;

public class Main
{

	public static void main(String[] args)
	{
		MainAlmandine.mods.add(new ModVanilla());
		MainAlmandine.main();
	}

}
