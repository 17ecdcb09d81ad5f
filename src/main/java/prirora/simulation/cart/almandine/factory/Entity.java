/*
 * Base for every object held by the factory: it carries the owning game and a numeric id drawn
 * from the factory's free ids, and declares drawing, hit testing and position methods for
 * subclasses. Methods that may touch an entity that has already been removed throw
 * IllegalEntityIdException. Its property dialog edits the id through the factory's deferred edit
 * queue, so the change takes effect only when queued edits are processed.
 */
package prirora.simulation.cart.almandine.factory;

import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

import prirora.simulation.cart.almandine.GameAlmandine;
import prirora.simulation.cart.almandine.IFrameGameAlmandine;
import prirora.simulation.cart.almandine.facroty.property.IDialogProperty;

public abstract class Entity
{

	/**
	 * Not serialized; Factory.onLoad puts it back through setFactoryAll after loading.
	 */
	protected @XStreamOmitField GameAlmandine game;
	private int id;

	@Deprecated
	public Entity()
	{

	}

	public Entity(GameAlmandine game)
	{
		this.game = game;
		this.id = game.factory.freeId();
	}

	public void setFactoryAll(GameAlmandine game)
	{
		this.game = game;

		// Entityはこれだけ
		// その他のメソッドは全てEntityからコールする
	}

	public int getId()
	{
		return id;
	}

	public void tick(double deltaSecond) throws IllegalEntityIdException
	{

	}

	/**
	 * Seconds until this entity's next event; Factory takes the minimum over all primaries as the
	 * step for a super high speed tick, and 1 is the default.
	 */
	public double getDurationVoid() throws IllegalEntityIdException
	{
		return 1;
	}

	public abstract void draw(Graphics2D g) throws IllegalEntityIdException;

	public abstract void drawOverlay(Graphics2D g) throws IllegalEntityIdException;

	public abstract void drawHover(Graphics2D g) throws IllegalEntityIdException;

	/**
	 * 領域に接触しているかを返します。
	 */
	public abstract boolean isContained(Rectangle bound) throws IllegalEntityIdException;

	public abstract boolean isHover(int x, int y) throws IllegalEntityIdException;

	public boolean isHover(Point point) throws IllegalEntityIdException
	{
		return isHover(point.x, point.y);
	}

	/**
	 * プロパティウィンドウを開きます。
	 */
	public void openWindowProperty(IFrameGameAlmandine frameGameAlmandine)
	{
		// Returns without doing anything when the frame supplies no dialog.
		IDialogProperty dp = frameGameAlmandine.createDialogProperty(getClass().getSimpleName()).orElse(null);
		if (dp == null) return;

		addProperty(dp);

		// Ties the dialog's lifetime to the frame, so hiding the frame disposes it.
		frameGameAlmandine.getFrame().hookHidden(e -> dp.dispose());

		dp.open();
	}

	protected void addProperty(IDialogProperty dp)
	{
		dp.addPropertyInt("Id", "id", () -> this.id, id -> {
			// Refuses any id already in the lookup table, including this entity's own current id,
			// so re-entering the same id also returns false.
			if (game.factory.getEntity(id).isPresent()) {
				return false;
			}
			// The change is queued rather than applied, and processEditPrimaries rebuilds the id
			// table afterwards so lookups see the new id.
			game.factory.hookEditPrimaries(() -> this.id = id);
			return true;
		});
	}

	/**
	 * このEntityの位置とみなされるワールド座標を返します。
	 * 例えば、選択ツールによって画面中央へ移動する際、この座標が画面中央に配置されます。
	 */
	public abstract Point getPoint() throws IllegalEntityIdException;

}
