/*
 * A through-station that holds its primary cart for a timed process before the cart may leave. On
 * each tick, if shouldAction is true for the cart, the station behaves like StationThrough and
 * emits it. Otherwise amount adds up elapsed seconds; once it exceeds duration it resets to 0 and
 * action changes the cart. After that, shouldAction is normally true, so the cart leaves on a
 * later tick. Subclasses supply the test, the change and the colour. render draws amount/duration
 * as a progress bar.
 */
package prirora.simulation.cart.almandine.factory.entities.parts;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import prirora.simulation.cart.almandine.factory.Factory;
import prirora.simulation.cart.almandine.factory.FrameProperty;
import prirora.simulation.cart.almandine.factory.IllegalEntityIdException;
import prirora.simulation.cart.almandine.factory.entities.primaries.Cart;

public abstract class StationCoverBase extends StationThrough
{

    /**
     * This holds the seconds accumulated toward duration. It is reset only when an action fires,
     * not when a cart leaves.
     */
    public double amount;
    public double duration;

    /**
     * XStream用。外部からはコンストラクタを呼び出さないこと。
     */
    @Deprecated
    public StationCoverBase()
    {

    }

    public StationCoverBase(Factory factory, int x, int y, int radius, double duration)
    {
        super(factory, x, y, radius);

        this.duration = duration;
    }

    @Override
    protected void addProperty(Factory factory, FrameProperty frameProperty)
    {
        super.addProperty(factory, frameProperty);

        // Negative durations are rejected. The Amount property below can also be set directly,
        // which moves the timer.
        frameProperty.addPropertyDouble("Duration", () -> duration, duration -> {
            if (duration < 0) return false;
            this.duration = duration;
            return true;
        });

        frameProperty.addPropertyDouble("Amount", () -> amount, amount -> {
            if (amount < 0) return false;
            this.amount = amount;
            return true;
        });
    }

    @Override
    public void tick(Factory factory, double deltaSecond) throws IllegalEntityIdException
    {
        Cart cart = getCartPrimary(factory).orElse(null);
        // With no cart present, the timer does not advance.
        if (cart == null) return;

        if (shouldAction(factory, deltaSecond, cart)) {
            super.tick(factory, deltaSecond);
        } else {
            amount += deltaSecond;
            // The test is strict. With duration 2 and deltaSecond 0.5, amount reaches 2.0 on the
            // fourth tick without firing, fires on the fifth, and the cart leaves on the sixth.
            if (amount > duration) {
                amount = 0;
                action(factory, deltaSecond, cart);
            }
        }

    }

    protected abstract void action(Factory factory, double deltaSecond, Cart cart) throws IllegalEntityIdException;

    protected abstract boolean shouldAction(Factory factory, double deltaSecond, Cart cart) throws IllegalEntityIdException;

    @Override
    public void render(Factory factory, Graphics2D graphics)
    {
        super.render(factory, graphics);

        int w = 40;

        graphics.setColor(new Color(0xc0c0c0));
        graphics.fill(new Rectangle2D.Double(x - w / 2, y - radius - 16, w, 10));
        graphics.setColor(new Color(getColor()));
        // The coloured fill covers amount/duration of the 40-pixel grey track. The track sits 16
        // pixels above the top of the station's radius and is 10 pixels high.
        graphics.fill(new Rectangle2D.Double(x - w / 2, y - radius - 16, w * (amount / duration), 10));
    }

}
