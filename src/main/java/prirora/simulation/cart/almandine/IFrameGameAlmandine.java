/*
 * Gives tool cursors what they need from the main window: the frame, the current game, a way to
 * change the cursor, world coordinates of a mouse event, and translated drawing.
 */
package prirora.simulation.cart.almandine;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.util.Optional;

import prirora.simulation.cart.almandine.facroty.property.IDialogProperty;
import prirora.simulation.cart.almandine.gui.toolcursor.ToolCursor;
import prirora.swing.helium.FramePrirora;

public interface IFrameGameAlmandine
{

	public FramePrirora getFrame();

	public GameAlmandine getGame();

	public void setToolCursor(ToolCursor toolCursor);

	/**
	 * 画面上のマウス位置をワールド座標で返します。
	 */
	public int getXCoord(MouseEvent e);

	/**
	 * Y counterpart of getXCoord.
	 */
	public int getYCoord(MouseEvent e);

	/**
	 * 画面中央と画面のオフセットを原点とするワールド座標系で処理を行います。
	 */
	public void doTranslate(Graphics2D graphics, Runnable runnable);

	public Optional<IDialogProperty> createDialogProperty(String title);

}
