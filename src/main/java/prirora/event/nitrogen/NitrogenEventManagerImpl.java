/*
 * Keeps registrations in two parallel lists that share one index; post walks them in registration
 * order.
 */
package prirora.event.nitrogen;

import java.util.ArrayList;
import java.util.function.Consumer;

class NitrogenEventManagerImpl implements INitrogenEventManager
{

	private ArrayList<Class<?>> classes = new ArrayList<>();

	private ArrayList<Consumer<?>> handlers = new ArrayList<>();

	public NitrogenEventManagerImpl()
	{

	}

	@Override
	public <E> void register(Class<E> clazz, Consumer<E> handler)
	{
		classes.add(clazz);
		handlers.add(handler);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <E> void post(E event)
	{
		for (int i = 0; i < classes.size(); i++) {
			// The unchecked cast holds because register always stores a Class<E> with a
			// Consumer<E>; a handler registered twice runs twice.
			if (classes.get(i).isInstance(event)) ((Consumer<E>) handlers.get(i)).accept(event);
		}
	}

}
