/*
 * Rectangular area that delegates to a provider chosen by string id from
 * RegistryProviderEnvironment. Inside it, both the environment values and newly created stacks
 * come from that registered provider. The id is looked up on every call, so a change made in the
 * dialog takes effect at once.
 */
package prirora.simulation.cart.almandine.mods.vanilla.primaries;

import prirora.simulation.cart.almandine.GameAlmandine;
import prirora.simulation.cart.almandine.facroty.property.IDialogProperty;
import prirora.simulation.cart.almandine.mods.vanilla.parts.Bound;
import prirora.simulation.cart.almandine.mods.vanilla.stackslab.Environment;
import prirora.simulation.cart.almandine.mods.vanilla.stackslab.IProviderEnvironment;
import prirora.simulation.cart.almandine.mods.vanilla.stackslab.IStackSlab;
import prirora.simulation.cart.almandine.mods.vanilla.stackslab.RegistryProviderEnvironment;
import prirora.simulation.cart.almandine.mods.vanilla.stackslabs.basic.StackSlabBasic;

/**
 * 内部の環境プロバイダを切り替える領域です。
 */
public class AreaProviderEnvironment extends AreaBase implements IProviderEnvironment
{

	/**
	 * Default id. The dialog only accepts ids that the registry currently holds.
	 */
	public String idProviderEnvironment = "vanilla:thermo";

	@Deprecated
	public AreaProviderEnvironment()
	{}

	public AreaProviderEnvironment(GameAlmandine game, Bound bound)
	{
		super(game, bound);
	}

	@Override
	protected int getColor()
	{
		return 0x2080FF;
	}

	@Override
	public void getEnvironment(Environment environment)
	{
		// If the id is not registered, nothing is written and earlier values remain. This area
		// still becomes the environment's provider through Environment.apply.
		RegistryProviderEnvironment.instance.get(idProviderEnvironment).ifPresent(provider -> provider.getEnvironment(environment));
	}

	@Override
	public IStackSlab createStackSlab(int amount, Environment environment)
	{
		// Falls back to a StackSlabBasic when the id has no registered provider or the provider
		// returns null, so this method never returns null.
		return RegistryProviderEnvironment.instance.get(idProviderEnvironment)
			.map(provider -> provider.createStackSlab(amount, environment))
			.orElseGet(() -> new StackSlabBasic(amount));
	}

	@Override
	protected void addProperty(IDialogProperty dialogProperty)
	{
		super.addProperty(dialogProperty);

		dialogProperty.addPropertyString("IdProviderEnvironment", () -> idProviderEnvironment, id -> {
			// Ids that the registry does not hold are rejected.
			if (!RegistryProviderEnvironment.instance.get(id).isPresent()) return false;
			idProviderEnvironment = id;
			return true;
		});
	}

}
