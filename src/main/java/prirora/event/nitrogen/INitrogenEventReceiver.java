/*
 * Contract for posting an event object of any type.
 */
package prirora.event.nitrogen;

public interface INitrogenEventReceiver
{

	public <E> void post(E event);

}
