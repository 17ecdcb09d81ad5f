/*
 * A contract for primaries resized by width/height offsets or to given sizes.
 */
package prirora.simulation.cart.almandine.mods.vanilla.primaries;

public interface IPrimaryResizable
{

	public abstract void resizeOffset(int dw, int dh);

	public abstract void resize(int w, int h);

}
