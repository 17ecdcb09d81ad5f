/*
 * Builds the Environment for a point on demand. Slots and arms call it every tick, and each call
 * creates a new Environment, so it reflects the current area positions.
 */
package prirora.simulation.cart.almandine.mods.vanilla.stackslab;

import java.awt.Point;

import prirora.simulation.cart.almandine.GameAlmandine;
import prirora.simulation.cart.almandine.factory.Factory;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.PrimaryRectangleBase;

public class ManagerEnvironment
{

	/**
	 * 背景のプロバイダから始め、その地点を含む領域を順に適用した環境を返します。
	 */
	public static Environment getEnvironment(GameAlmandine game, Point point)
	{
		Environment environment = new Environment();

		String id = game.managerProperty.getProperty("stackslab.providerEnvironmentDefault").getString();
		// If the default id is not registered, the environment has no provider until an area
		// applies one.
		RegistryProviderEnvironment.instance.get(id).ifPresent(environment::apply);

		// Areas are applied in the order getEntities yields them. Where areas overlap, the last
		// one applied wins shared keys and stack creation.
		Factory.filterClass(game.factory.getEntities(), PrimaryRectangleBase.class)
			.filter(primary -> primary instanceof IProviderEnvironment)
			.filter(primary -> primary.bound.createShape().contains(point))
			.forEach(primary -> environment.apply((IProviderEnvironment) primary));

		return environment;
	}

}
