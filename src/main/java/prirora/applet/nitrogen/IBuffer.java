/*
 * Declares access to an image buffer and a Graphics2D drawing context.
 */
package prirora.applet.nitrogen;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public interface IBuffer
{

	public BufferedImage getBuffer();

	public Graphics2D getGraphics();

}
