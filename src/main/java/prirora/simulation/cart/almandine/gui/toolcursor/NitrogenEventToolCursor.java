/*
 * Event types for tool cursors: a plain tick event, and a render event that carries the Graphics2D
 * to draw with.
 */
package prirora.simulation.cart.almandine.gui.toolcursor;

import java.awt.Graphics2D;

public class NitrogenEventToolCursor {

	public static class Tick extends NitrogenEventToolCursor {

	}

	public static class Render extends NitrogenEventToolCursor {

		public Graphics2D graphics;

		public Render(Graphics2D graphics) {
			this.graphics = graphics;
		}

	}

}
