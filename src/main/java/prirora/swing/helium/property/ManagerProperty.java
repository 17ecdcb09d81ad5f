/*
 * Keeps a list of id-keyed properties and hands out lazy accessors that find or create a property
 * by id.
 */
package prirora.swing.helium.property;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * XStreamでゲームと一緒に保存されるため、フィールドにはプロパティのリストだけを持ちます。
 */
public class ManagerProperty
{

	public static interface ICreatorProperty<P, V>
	{

		public P create(String id, String name, V value);

	}

	private ArrayList<Property<?>> properties = new ArrayList<>();

	/**
	 * 返されたSupplierは呼ばれるたびにidのプロパティを探し、無ければ既定値で作って追加します。
	 */
	public <P extends Property<?>, V> Supplier<P> getOrCreateProperty(ICreatorProperty<P, V> creator, Class<P> clazz, V defaultValue, String id, String name)
	{
		return () -> {
			synchronized (this) {
				Property<?> property = getProperty(id);
				// The cast throws ClassCastException if an existing property with this id has
				// another class.
				if (property != null) return clazz.cast(property);

				P property2 = creator.create(id, name, defaultValue);
				// Creating under the same lock as the lookup means concurrent calls to these
				// suppliers do not add two properties with one id.
				properties.add(property2);
				return property2;
			}
		};
	}

	public List<Property<?>> getProperties()
	{
		return properties;
	}

	public synchronized Property<?> getProperty(String id)
	{
		return properties.stream()
			.filter(property -> property.id.equals(id))
			.findFirst()
			.orElse(null);
	}

}
