/*
 * Rail whose travel distance is a stored value, independent of where the two stations are drawn,
 * and editable in metres in the dialog.
 */
package prirora.simulation.cart.almandine.mods.vanilla.primaries;

import prirora.simulation.cart.almandine.GameAlmandine;
import prirora.simulation.cart.almandine.facroty.property.IDialogProperty;
import prirora.simulation.cart.almandine.mods.vanilla.parts.StationBase;

/**
 * 距離を記録するレールです。
 */
public class Rail extends RailBase
{

	/**
	 * Returned as is by getDistance. The dialog accepts only positive values.
	 */
	public double distance;

	@Deprecated
	public Rail()
	{}

	public Rail(GameAlmandine game, StationBase begin, StationBase end, double distance)
	{
		super(game, begin, end);
		this.distance = distance;
	}

	@Override
	public double getDistance()
	{
		return distance;
	}

	@Override
	protected void addProperty(IDialogProperty dialogProperty)
	{
		super.addProperty(dialogProperty);

		dialogProperty.addPropertyDouble("Distance", "m", () -> distance, distance -> {
			if (distance <= 0) return false;
			this.distance = distance;
			return true;
		});
	}

}
