/*
 * Measures stacks that pass from slot A to slot B. Whenever B is empty and A holds something, the
 * stack is pushed across, its mean temperature is added to a running sum, and the moved amount is
 * added to the count. The 100x40 panel shows the average temperature and the count. The property
 * dialog lets the user edit the sum, the average and the count, or reset them.
 */
package prirora.simulation.cart.almandine.mods.vanilla.furnitures;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.stream.Stream;

import javax.swing.JButton;

import prirora.simulation.cart.almandine.GameAlmandine;
import prirora.simulation.cart.almandine.facroty.property.IDialogProperty;
import prirora.simulation.cart.almandine.factory.IllegalEntityIdException;
import prirora.simulation.cart.almandine.mods.vanilla.parts.Bound;
import prirora.simulation.cart.almandine.mods.vanilla.parts.SlotBase;
import prirora.simulation.cart.almandine.mods.vanilla.parts.SlotModule;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.Furniture;
import prirora.simulation.cart.almandine.mods.vanilla.stackslabs.thermo.IStackSlabThermo;
import prirora.swing.helium.GroupBuilder;

/**
 * 温度計です。
 */
public class FurnitureThermometer extends Furniture {

	/**
	 * Grows by one temperature reading per successful transfer, while count grows by the amount
	 * moved.
	 */
	public double sumTemperature;
	public int count;

	public SlotModule slotA;
	public SlotModule slotB;

	/**
	 * デシリアライズ用コンストラクタ
	 */
	@Deprecated
	public FurnitureThermometer() {}

	/**
	 * 温度計を生成します。
	 * 
	 * @param point
	 */
	public FurnitureThermometer(GameAlmandine game, Point point) {
		super(game, new Bound(point.x - 50, point.y - 20, 100, 40));

		slotA = new SlotModule(game, new Bound(point.x - 48, point.y - 18, 16, 16), 1);
		slotB = new SlotModule(game, new Bound(point.x - 48, point.y + 2, 16, 16), 1);
	}

	@Override
	public Stream<SlotBase> getSlots() {
		return Stream.of(slotA, slotB);
	}

	@Override
	protected void drawBody(Graphics2D graphics) {
		graphics.setColor(new Color(0xFFD8EE));
		graphics.fill(bound.createShape());
		graphics.setColor(new Color(0x000000));
		graphics.draw(bound.grow(1, 1, 0, 0).createShape());

		graphics.setFont(new Font("SansSerif", Font.PLAIN, 14));
		// The average is shown as 0 while count is 0, which avoids dividing by zero.
		graphics.drawString(
			String.format("温度: %.1f", count == 0 ? 0 : sumTemperature / count),
			bound.getX() + 20,
			bound.getY() + bound.getHeight() / 2 + graphics.getFont().getSize() * 0);
		graphics.drawString(
			"個数: " + count,
			bound.getX() + 20,
			bound.getY() + bound.getHeight() / 2 + graphics.getFont().getSize() * 1);
	}

	@Override
	public void tick(double deltaSecond) throws IllegalEntityIdException {
		super.tick(deltaSecond);

		// A transfer happens only when B is empty and A holds at least one item, so one stack
		// moves per tick at most.
		if (!(slotB.slotSlab.getAmount() == 0 && slotA.slotSlab.getAmount() >= 1)) return;

		double temperature = 0;
		// A stack without thermo data is recorded as 0 degrees.
		if (slotA.slotSlab.stack instanceof IStackSlabThermo) {
			temperature = ((IStackSlabThermo) slotA.slotSlab.stack).getTemperatureMean();
		}

		// Nothing is recorded when B accepts none of the stack.
		int amount = slotB.slotSlab.tryPush(slotA.slotSlab.stack);
		if (amount >= 1) {
			count += amount;
			sumTemperature += temperature;
		}
	}

	@Override
	protected void addProperty(IDialogProperty frameProperty) {
		super.addProperty(frameProperty);

		frameProperty.addPropertyDouble(
			"Sum Temperature",
			"℃",
			() -> sumTemperature,
			sumTemperature -> {
				this.sumTemperature = sumTemperature;
				return true;
			});
		frameProperty.addPropertyDouble(
			"Average Temperature",
			"℃",
			() -> count == 0 ? 0 : sumTemperature / count,
			temperature -> {
				// Editing the average with count 0 is refused. Otherwise the sum is rescaled, e.g.
				// average 25 with count 4 sets the sum to 100.
				if (count == 0) return false;
				this.sumTemperature = temperature * count;
				return true;
			});
		frameProperty.addPropertyInt(
			"Count",
			"個",
			() -> count,
			count -> {
				// Negative counts are refused. Changing the count leaves the sum as it is, so the
				// shown average shifts.
				if (count < 0) return false;
				this.count = count;
				return true;
			});

		JButton button = new JButton("リセット");
		// The reset button clears the sum and the count together, returning the display to 0.
		button.addActionListener(e -> {
			sumTemperature = 0;
			count = 0;
		});
		frameProperty.addComponent(GroupBuilder.group(button));
	}

}
