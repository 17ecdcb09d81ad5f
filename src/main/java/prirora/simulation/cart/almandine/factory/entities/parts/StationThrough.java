/*
 * A station that sends its primary cart onward on every tick. With no attached rails it keeps the
 * cart. With one rail it emits the cart there. With several rails it drops the rail the cart
 * arrived on and picks one of the rest at random.
 */
package prirora.simulation.cart.almandine.factory.entities.parts;

import java.util.ArrayList;
import java.util.stream.Collectors;

import prirora.simulation.cart.almandine.factory.Factory;
import prirora.simulation.cart.almandine.factory.IllegalEntityIdException;
import prirora.simulation.cart.almandine.factory.entities.primaries.Cart;
import prirora.simulation.cart.almandine.factory.entities.primaries.Rail;

public class StationThrough extends StationBase
{

    /**
     * XStream用。外部からはコンストラクタを呼び出さないこと。
     */
    @Deprecated
    public StationThrough()
    {

    }

    public StationThrough(Factory factory, int x, int y, int radius)
    {
        super(factory, x, y, radius);
    }

    @Override
    protected int getColor()
    {
        return 0x000991;
    }

    @Override
    public void tick(Factory factory, double deltaSecond) throws IllegalEntityIdException
    {
        Cart cart = getCartPrimary(factory).orElse(null);
        if (cart == null) return;

        ArrayList<Rail> rails = getRails(factory)
            .collect(Collectors.toCollection(ArrayList::new));

        // With no rails the cart stays, and the same check repeats on each tick.
        if (rails.size() == 0) return;

        // A single rail is used even when it is the arrival rail, so a station with one rail sends
        // carts back the way they came.
        if (rails.size() == 1) {
            emitCart(factory, cart, rails.get(0));
            return;
        }

        // The cast needs the held cart's position to be a Cart.PositionStation; any other position
        // type throws ClassCastException.
        rails = rails.stream()
            .filter(rail -> rail.getId() != ((Cart.PositionStation) cart.position).idRailFrom)
            .collect(Collectors.toCollection(ArrayList::new));

        // Math.random() is in [0,1), so truncation gives an index from 0 to size-1. For example,
        // with two rails, values below 0.5 pick index 0.
        emitCart(factory, cart, rails.get((int) (Math.random() * rails.size())));
    }

}
