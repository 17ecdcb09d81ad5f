/*
 * Collects typed key/value settings for one point, built up by applying providers in turn. Later
 * providers overwrite keys that earlier ones wrote. The last provider applied is the one asked to
 * create new stacks.
 */
package prirora.simulation.cart.almandine.mods.vanilla.stackslab;

import java.util.Hashtable;
import java.util.Optional;

/**
 * ある地点の環境です。
 */
public class Environment
{

	/**
	 * Hashtable refuses null keys and values, so putting null throws NullPointerException.
	 */
	public Hashtable<String, Double> doubles = new Hashtable<>();
	public Hashtable<String, Integer> integers = new Hashtable<>();

	/**
	 * 最後に適用されたプロバイダです。新たなスタックはこれが生成します。
	 */
	public IProviderEnvironment providerEnvironment;

	public void apply(IProviderEnvironment providerEnvironment)
	{
		providerEnvironment.getEnvironment(this);
		// Recorded even if the provider wrote nothing.
		this.providerEnvironment = providerEnvironment;
	}

	public IStackSlab createStackSlab(int amount)
	{
		// Needs apply to have been called at least once; until then providerEnvironment is null.
		return providerEnvironment.createStackSlab(amount, this);
	}

	public Optional<Double> getDouble(String key)
	{
		// A missing key comes back as an empty Optional.
		return Optional.ofNullable(doubles.get(key));
	}

	public Optional<Integer> getInteger(String key)
	{
		return Optional.ofNullable(integers.get(key));
	}

}
