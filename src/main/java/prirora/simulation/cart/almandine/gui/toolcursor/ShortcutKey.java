/*
 * Key code with required Shift and Alt states; shift and alt return this so calls can be chained.
 */
package prirora.simulation.cart.almandine.gui.toolcursor;

import java.awt.event.KeyEvent;

public class ShortcutKey
{

	public int keyCode;
	public boolean shift;
	public boolean alt;

	public ShortcutKey(int keyCode)
	{
		this.keyCode = keyCode;
	}

	public ShortcutKey shift()
	{
		shift = true;
		return this;
	}

	public ShortcutKey alt()
	{
		alt = true;
		return this;
	}

	public boolean matches(KeyEvent event)
	{
		// Shift and Alt must match exactly, so Shift+A does not trigger a plain A key; other
		// modifiers are ignored.
		return event.getKeyCode() == keyCode && event.isShiftDown() == shift && event.isAltDown() == alt;
	}

	@Override
	public String toString()
	{
		return (shift ? "Shift+" : "") + (alt ? "Alt+" : "") + KeyEvent.getKeyText(keyCode);
	}

}
