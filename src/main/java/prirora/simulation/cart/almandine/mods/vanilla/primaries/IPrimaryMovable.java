/*
 * A contract for primaries that can be shifted by an x and y offset.
 */
package prirora.simulation.cart.almandine.mods.vanilla.primaries;

public interface IPrimaryMovable
{

	public abstract void move(int dx, int dy);

}
