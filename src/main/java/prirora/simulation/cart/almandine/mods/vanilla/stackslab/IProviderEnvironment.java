/*
 * Contract for sources that write values into an Environment and create the stacks spawned there.
 */
package prirora.simulation.cart.almandine.mods.vanilla.stackslab;

public interface IProviderEnvironment
{

	/**
	 * 環境に値を書き込みます。
	 */
	public void getEnvironment(Environment environment);

	/**
	 * この環境で新たに生成されるスタックを作ります。
	 */
	public IStackSlab createStackSlab(int amount, Environment environment);

}
