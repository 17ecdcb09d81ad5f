/*
 * Checks that InputStatus follows mouse moves and drags sent to the applet, and keeps the last
 * position after a tick.
 */
package prirora.applet.nitrogen;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.MouseEvent;

import org.junit.jupiter.api.Test;

class InputStatusTest
{

	@Test
	void mousePositionFollowsMotion()
	{
		AppletNitrogen applet = new AppletNitrogen();
		// Mouse motion events dispatched to the applet reach InputStatus only after this
		// adaptation and the binding on the next line.
		HAppletNitrogenEvent.adaptMouseMotionEvent(applet);
		InputStatus inputStatus = HAppletNitrogen.applyInputStatus(applet);

		applet.dispatchEvent(new MouseEvent(applet, MouseEvent.MOUSE_MOVED, 0, 0, 12, 34, 0, false));
		assertEquals(12, inputStatus.getMouseX());
		assertEquals(34, inputStatus.getMouseY());

		// ドラッグも動きとして届き、位置はTickを越えて残る
		applet.dispatchEvent(new MouseEvent(applet, MouseEvent.MOUSE_DRAGGED, 0, MouseEvent.BUTTON1_DOWN_MASK, 56, 78, 0, false));
		// spend ends the tick; the assertions after it show that the position is not reset.
		inputStatus.spend();
		assertEquals(56, inputStatus.getMouseX());
		assertEquals(78, inputStatus.getMouseY());
	}

}
