/*
 * Joins handler registration and event posting in one type.
 */
package prirora.event.nitrogen;

public interface INitrogenEventManager extends INitrogenEventRegistry, INitrogenEventReceiver
{

}
