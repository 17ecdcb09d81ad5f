/*
 * Holds the tick rate the game loop aims for, defaulting to 50 per second.
 */
package prirora.applet.nitrogen;

public class GameThread
{

	public double objectiveFps = 50;

}
