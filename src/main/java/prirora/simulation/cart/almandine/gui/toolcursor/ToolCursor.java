/*
 * Abstract base for tools driven from the game panel: each has its own event manager that receives
 * forwarded input and tick or render events, and reaches the game through the frame interface.
 */
package prirora.simulation.cart.almandine.gui.toolcursor;

import java.awt.Point;
import java.awt.event.MouseEvent;

import prirora.event.nitrogen.HNitrogenEvent;
import prirora.event.nitrogen.INitrogenEventManager;
import prirora.simulation.cart.almandine.IFrameGameAlmandine;
import prirora.simulation.cart.almandine.factory.Factory;

/**
 * パネル上のマウスとキーの操作を受け取る道具です。
 * パネルは入力イベントと{@link NitrogenEventToolCursor}をeventManagerへ渡します。
 */
public abstract class ToolCursor
{

	protected IFrameGameAlmandine frameGameAlmandine;

	public INitrogenEventManager eventManager = HNitrogenEvent.createInstance();

	public ToolCursor(IFrameGameAlmandine frameGameAlmandine)
	{
		this.frameGameAlmandine = frameGameAlmandine;
	}

	public Factory getFactory()
	{
		// Read through the frame each time, so it follows whichever game the frame currently
		// holds.
		return frameGameAlmandine.getGame().factory;
	}

	/**
	 * マウス位置のワールド座標を返します。
	 */
	protected Point getPoint(MouseEvent e)
	{
		return new Point(frameGameAlmandine.getXCoord(e), frameGameAlmandine.getYCoord(e));
	}

	public abstract String getLocalizedName();

	public abstract String getLocalizedDescription();

}
