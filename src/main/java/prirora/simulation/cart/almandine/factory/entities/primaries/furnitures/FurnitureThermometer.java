package prirora.simulation.cart.almandine.factory.entities.primaries.furnitures;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.util.stream.Stream;

import javax.swing.JButton;

import prirora.simulation.cart.almandine.factory.Bound;
import prirora.simulation.cart.almandine.factory.Factory;
import prirora.simulation.cart.almandine.factory.FrameProperty;
import prirora.simulation.cart.almandine.factory.entities.parts.SlotBase;
import prirora.simulation.cart.almandine.factory.entities.parts.SlotModule;
import prirora.simulation.cart.almandine.factory.entities.primaries.Furniture;
import prirora.simulation.cart.almandine.factory.stackslab.IStackSlabTemperatureSingle;
import prirora.swing.helium.GroupBuilder;

/**
 * 温度計です。
 */
public class FurnitureThermometer extends Furniture {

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
	 * @param x
	 * @param y
	 */
	public FurnitureThermometer(Factory factory, int x, int y) {
		super(factory, new Bound(x - 50, y - 20, 100, 40));

		slotA = new SlotModule(factory, new Bound(x - 48, y - 18, 16, 16), 1, 10000000000.0);
		slotB = new SlotModule(factory, new Bound(x - 48, y + 2, 16, 16), 1, 10000000000.0);
	}

	@Override
	public Stream<SlotBase> getSlots() {
		return Stream.of(slotA, slotB);
	}

	@Override
	protected void renderBody(Factory factory, Graphics2D graphics) {
		graphics.setColor(new Color(0xFFD8EE));
		graphics.fill(bound.createShape());
		graphics.setColor(new Color(0x000000));
		graphics.draw(bound.grow(1, 1, 0, 0).createShape());

		graphics.setFont(new Font("SansSerif", Font.PLAIN, 14));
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
	public void tick(Factory factory, double deltaSecond) {
		super.tick(factory, deltaSecond);

		if (!(slotB.slotSlab.stack.getAmount() == 0 && slotA.slotSlab.stack.getAmount() >= 1)) return;

		double temperature = 0;
		if (slotA.slotSlab.stack instanceof IStackSlabTemperatureSingle) {
			temperature = ((IStackSlabTemperatureSingle) slotA.slotSlab.stack).getTemperatureMean();
		}

		int amount = slotB.slotSlab.tryPush(slotA.slotSlab.stack);
		if (amount >= 1) {
			count += amount;
			sumTemperature += temperature;
		}
	}

	@Override
	protected void addProperty(Factory factory, FrameProperty frameProperty) {
		super.addProperty(factory, frameProperty);

		frameProperty.addPropertyDouble(
			"Sum Temperature",
			() -> sumTemperature,
			sumTemperature -> {
				this.sumTemperature = sumTemperature;
				return true;
			});
		frameProperty.addPropertyDouble(
			"Average Temperature",
			() -> count == 0 ? 0 : sumTemperature / count,
			temperature -> {
				if (temperature <= 0) return false;
				this.sumTemperature = temperature * count;
				return true;
			});
		frameProperty.addPropertyInt(
			"Count",
			() -> count,
			count -> {
				if (count < 0) return false;
				this.count = count;
				return true;
			});

		JButton button = new JButton("リセット");
		button.addActionListener(e -> {
			sumTemperature = 0;
			count = 0;
		});
		frameProperty.addComponent(GroupBuilder.group(button));
	}

}
