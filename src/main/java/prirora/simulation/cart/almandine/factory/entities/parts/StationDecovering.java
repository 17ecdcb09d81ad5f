/*
 * A decover station, the mirror of StationCovering. It holds a covered cart for duration seconds
 * and then clears its covered flag. A cart that is already uncovered passes straight on.
 */
package prirora.simulation.cart.almandine.factory.entities.parts;

import prirora.simulation.cart.almandine.factory.Factory;
import prirora.simulation.cart.almandine.factory.IllegalEntityIdException;
import prirora.simulation.cart.almandine.factory.entities.primaries.Cart;

public class StationDecovering extends StationCoverBase
{

    /**
     * XStream用。外部からはコンストラクタを呼び出さないこと。
     */
    @Deprecated
    public StationDecovering()
    {

    }

    public StationDecovering(Factory factory, int x, int y, int radius, double duration)
    {
        super(factory, x, y, radius, duration);
    }

    @Override
    protected int getColor()
    {
        return 0x0c3511;
    }

    @Override
    protected boolean shouldAction(Factory factory, double deltaSecond, Cart cart) throws IllegalEntityIdException
    {
        // This is true for uncovered carts, so they are emitted without waiting.
        return !cart.covered;
    }

    @Override
    protected void action(Factory factory, double deltaSecond, Cart cart) throws IllegalEntityIdException
    {
        // Clearing the flag makes shouldAction true, so the cart leaves on the next tick.
        cart.covered = false;
    }

}
