/*
 * Every method is synchronized on the instance, so the AWT thread can record input while the game
 * thread reads it. The held sets change only on press and release, while the pressed and released
 * sets and the wheel total gather everything since the last spend.
 */
package prirora.applet.nitrogen;

import java.util.HashSet;
import java.util.Set;

/**
 * AWTスレッドから受けた入力を、ゲームスレッドがTickごとに読める形で保持します。
 * 押し続けているものは{@link #spend()}の後も残り、そのTickの間に押された・離された・回されたものは消えます。
 */
public class InputStatus
{

	private int mouseX;

	private int mouseY;

	private final Set<Integer> buttonsHeld = new HashSet<>();

	private final Set<Integer> buttonsPressed = new HashSet<>();

	private final Set<Integer> buttonsReleased = new HashSet<>();

	private final Set<Integer> keysHeld = new HashSet<>();

	private final Set<Integer> keysPressed = new HashSet<>();

	private final Set<Integer> keysReleased = new HashSet<>();

	private int wheelRotation;

	public synchronized void mousePressed(int x, int y, int button)
	{
		// A press also updates the stored cursor position.
		mouseMotion(x, y);
		buttonsHeld.add(button);
		buttonsPressed.add(button);
	}

	public synchronized void mouseReleased(int x, int y, int button)
	{
		mouseMotion(x, y);
		// A press and a release within one tick leave the button in both one-shot sets but not in
		// the held set.
		buttonsHeld.remove(button);
		buttonsReleased.add(button);
	}

	public synchronized void mouseMotion(int x, int y)
	{
		mouseX = x;
		mouseY = y;
	}

	public synchronized void mouseWheelMoved(int rotation)
	{
		// Rotations add up until spend, so two notches of 1 before a tick give 2.
		wheelRotation += rotation;
	}

	public synchronized void keyPressed(int keyCode)
	{
		keysHeld.add(keyCode);
		keysPressed.add(keyCode);
	}

	public synchronized void keyReleased(int keyCode)
	{
		keysHeld.remove(keyCode);
		keysReleased.add(keyCode);
	}

	public synchronized int getMouseX()
	{
		return mouseX;
	}

	public synchronized int getMouseY()
	{
		return mouseY;
	}

	/**
	 * このTickの一度きりの入力を消費します。押し続けている状態は残ります。
	 */
	public synchronized void spend()
	{
		buttonsPressed.clear();
		buttonsReleased.clear();
		keysPressed.clear();
		keysReleased.clear();
		wheelRotation = 0;
	}

}
