/*
 * Checks that TripleBuffer resizes its buffers on a Resized event, and that drawing on the dirty
 * buffer becomes visible in the safety buffer only after flip.
 */
package prirora.applet.nitrogen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.event.ComponentEvent;

import org.junit.jupiter.api.Test;

import prirora.applet.nitrogen.events.NitrogenEventComponent;
import prirora.event.nitrogen.HNitrogenEvent;
import prirora.event.nitrogen.INitrogenEventManager;

class TripleBufferTest
{

	@Test
	void followsSizeAndPublishesOnFlip()
	{
		TripleBuffer tripleBuffer = new TripleBuffer();
		INitrogenEventManager eventManager = HNitrogenEvent.createInstance();
		// Subscribing lets the buffer receive the Resized event posted below.
		tripleBuffer.subscribeEvent(eventManager);
		Canvas component = new Canvas();
		component.setSize(30, 20);
		// The event carries a 30×20 canvas, which sets the dirty buffer's size.
		eventManager.post(new NitrogenEventComponent.Resized(new ComponentEvent(component, ComponentEvent.COMPONENT_RESIZED)));

		IBuffer dirty = tripleBuffer.getBufferDirty();
		assertEquals(30, dirty.getBuffer().getWidth());
		assertEquals(20, dirty.getBuffer().getHeight());
		dirty.getGraphics().setColor(Color.RED);
		dirty.getGraphics().fillRect(0, 0, 30, 20);

		// Before flip the safety buffer must not show the red fill.
		assertNotEquals(Color.RED.getRGB(), tripleBuffer.getBufferSafety().getBuffer().getRGB(0, 0));
		tripleBuffer.flip();
		// The bottom-right pixel (29, 19) is checked, so the whole 30×20 area must have been
		// published, not just a corner.
		assertEquals(Color.RED.getRGB(), tripleBuffer.getBufferSafety().getBuffer().getRGB(29, 19));
	}

}
