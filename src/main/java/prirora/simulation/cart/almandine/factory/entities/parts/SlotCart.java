/*
 * A slot that holds no slab of its own and instead exposes the slab of the first cart at the
 * station whose entity id it stores. getSlotSlab looks that id up on every call. It throws
 * IllegalEntityIdException when the id is unknown or is not a StationBase, and it gives an empty
 * Optional when the station holds no cart. The IdStation property checks ids in the same way but
 * rejects them by returning false.
 */
package prirora.simulation.cart.almandine.factory.entities.parts;

import java.util.Optional;

import prirora.simulation.cart.almandine.factory.Bound;
import prirora.simulation.cart.almandine.factory.Factory;
import prirora.simulation.cart.almandine.factory.FrameProperty;
import prirora.simulation.cart.almandine.factory.IllegalEntityIdException;
import prirora.simulation.cart.almandine.factory.SlotSlab;
import prirora.simulation.cart.almandine.factory.entities.Entity;

public class SlotCart extends SlotBase
{

    /**
     * 参照するステーションのidです。
     */
    public int idStation;

    /**
     * XStream用。外部からはコンストラクタを呼び出さないこと。
     */
    @Deprecated
    public SlotCart()
    {

    }

    public SlotCart(Factory factory, Bound bound, int idStation)
    {
        super(factory, bound);

        this.idStation = idStation;
    }

    @Override
    public Optional<SlotSlab> getSlotSlab(Factory factory) throws IllegalEntityIdException
    {
        // A missing entity becomes null, which fails the instanceof test below, so unknown ids and
        // wrong kinds throw the same exception.
        Entity entity = factory.getEntity(idStation).orElse(null);
        if (!(entity instanceof StationBase)) throw new IllegalEntityIdException(idStation);
        // Only the first cart from getCarts is used; any other carts at the station are ignored.
        return ((StationBase) entity).getCarts(factory).findFirst().map(cart -> cart.slotSlab);
    }

    @Override
    protected void addProperty(Factory factory, FrameProperty frameProperty)
    {
        super.addProperty(factory, frameProperty);

        // A rejected id leaves idStation unchanged and reports failure by returning false.
        frameProperty.addPropertyInt("IdStation", () -> idStation, idStation -> {
            Entity entity = factory.getEntity(idStation).orElse(null);
            if (entity == null) return false;
            if (!(entity instanceof StationBase)) return false;
            this.idStation = idStation;
            return true;
        });
    }

}
