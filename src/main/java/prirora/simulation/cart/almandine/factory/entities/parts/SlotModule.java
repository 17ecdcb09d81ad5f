/*
 * A slot that owns its own SlotSlab, built with the given capacity, together with a heat half-life
 * duration. getSlotSlab always returns that slab. tick advances the slab's stack and passes it an
 * environment object that reads durationHeatHalfLife when the stack asks for it. Because of that,
 * an edit made through the property takes effect on the next tick. addProperty exposes the slab's
 * own properties and DurationHeatHalfLife.
 */
package prirora.simulation.cart.almandine.factory.entities.parts;

import java.util.Optional;

import prirora.simulation.cart.almandine.factory.Bound;
import prirora.simulation.cart.almandine.factory.Factory;
import prirora.simulation.cart.almandine.factory.FrameProperty;
import prirora.simulation.cart.almandine.factory.IllegalEntityIdException;
import prirora.simulation.cart.almandine.factory.SlotSlab;
import prirora.simulation.cart.almandine.factory.stackslab.IEnvironmentStackSlab;

public class SlotModule extends SlotBase
{

    public SlotSlab slotSlab;
    public double durationHeatHalfLife;

    /**
     * XStream用。外部からはコンストラクタを呼び出さないこと。
     */
    @Deprecated
    public SlotModule()
    {

    }

    public SlotModule(Factory factory, Bound bound, int capacity, double durationHeatHalfLife)
    {
        super(factory, bound);

        this.slotSlab = new SlotSlab(factory, capacity);
        this.durationHeatHalfLife = durationHeatHalfLife;
    }

    @Override
    public Optional<SlotSlab> getSlotSlab(Factory factory)
    {
        // Optional.of throws NullPointerException if slotSlab is null, so callers never get an
        // empty result from this slot.
        return Optional.of(slotSlab);
    }

    @Override
    protected void addProperty(Factory factory, FrameProperty frameProperty)
    {
        super.addProperty(factory, frameProperty);

        slotSlab.addProperty(factory, frameProperty);

        frameProperty.addPropertyDouble("DurationHeatHalfLife", () -> durationHeatHalfLife, durationHeatHalfLife -> {
            // Negative values are rejected and zero is accepted.
            if (durationHeatHalfLife < 0) return false;
            this.durationHeatHalfLife = durationHeatHalfLife;
            return true;
        });
    }

    public void tick(Factory factory, double deltaSecond) throws IllegalEntityIdException
    {
        // The anonymous environment returns the field itself, not a copy taken at this moment, so
        // the stack always sees the current half-life.
        slotSlab.stack.tick(factory, deltaSecond, new IEnvironmentStackSlab()
        {

            @Override
            public double getDurationHeatHalfLife()
            {
                return durationHeatHalfLife;
            }

        });
    }

}
