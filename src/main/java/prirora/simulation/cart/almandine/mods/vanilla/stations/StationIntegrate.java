/*
 * Station that sends its primary cart out along a rail chosen from the stored direction. Its tick
 * replaces the inherited one: no cart means nothing happens, UNDEFINED picks a rail through
 * getRailRandom, and any other value looks up the rail for that direction. If no rail is found the
 * cart stays and is tried again next tick. The direction is also drawn as a marker and edited
 * through a combo box.
 */
package prirora.simulation.cart.almandine.mods.vanilla.stations;

import java.awt.Graphics2D;
import java.awt.Point;
import java.util.stream.Stream;

import prirora.simulation.cart.almandine.GameAlmandine;
import prirora.simulation.cart.almandine.facroty.property.IDialogProperty;
import prirora.simulation.cart.almandine.factory.IllegalEntityIdException;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.Cart;

/**
 * 方向指示駅です。貨車をその方向に最も近いレールへ送り出します。
 * 方向がUNDEFINEDの場合は通過駅として振る舞います。
 */
public class StationIntegrate extends StationThrough
{

	/**
	 * Holds the name of a Direction constant. Direction.valueOf throws IllegalArgumentException
	 * for any string that is not such a name.
	 */
	public String direction = Direction.UNDEFINED.name();

	@Deprecated
	public StationIntegrate()
	{

	}

	public StationIntegrate(GameAlmandine game, Point point, int radius)
	{
		super(game, point, radius);
	}

	@Override
	protected int getColor()
	{
		return 0x9911AA;
	}

	@Override
	public void draw(Graphics2D graphics)
	{
		super.draw(graphics);
		drawMarkerDirection(graphics, direction, false);
	}

	@Override
	public void tick(double deltaSecond) throws IllegalEntityIdException
	{
		Cart cart = getCartPrimary().orElse(null);

		if (cart == null) return;

		Direction directionEnum = Direction.valueOf(direction);
		// UNDEFINED falls back to a random rail for this cart instead of a fixed one.
		if (directionEnum == Direction.UNDEFINED) {
			getRailRandom(cart).ifPresent(rail -> emitCart(cart, rail));
		} else {
			getRail(directionEnum).ifPresent(rail -> emitCart(cart, rail));
		}
	}

	@Override
	protected void addProperty(IDialogProperty dialogProperty)
	{
		super.addProperty(dialogProperty);

		// The combo box offers every Direction value, including UNDEFINED, and stores the chosen
		// constant's name.
		dialogProperty.addPropertyComboBox("Direction", Stream.of(Direction.values()), () -> Direction.valueOf(direction), direction -> {
			this.direction = direction.name();
			return true;
		});
	}

}
