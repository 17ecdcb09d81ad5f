/*
 * Contract for binding a handler to an event class.
 */
package prirora.event.nitrogen;

import java.util.function.Consumer;

public interface INitrogenEventRegistry
{

	public <E> void register(Class<E> clazz, Consumer<E> handler);

}
