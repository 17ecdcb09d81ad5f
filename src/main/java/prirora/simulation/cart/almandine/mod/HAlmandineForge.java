/*
 * Holds one static event manager through which mods register handlers for game events.
 */
package prirora.simulation.cart.almandine.mod;

import prirora.event.nitrogen.HNitrogenEvent;
import prirora.event.nitrogen.INitrogenEventManager;

public class HAlmandineForge
{

	public static INitrogenEventManager eventManager = HNitrogenEvent.createInstance();

}
