/*
 * Owns the list of root entities (primaries), each with child parts, and drives their ticking and
 * drawing. Changes to the list are not applied directly: they are queued with hookEditPrimaries
 * and run by processEditPrimaries, which then rebuilds the id-to-entity table that every id lookup
 * reads. A lookup therefore sees only the entities present at the last rebuild. onLoad must run
 * after deserialization to restore each entity's game reference and build that table.
 */
package prirora.simulation.cart.almandine.factory;

import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.awt.Graphics2D;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.Hashtable;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import prirora.simulation.cart.almandine.GameAlmandine;
import prirora.simulation.cart.almandine.IFrameGameAlmandine;
import prirora.swing.helium.logging.HLog;

public class Factory
{

	/**
	 * Roots only; children are reached through each primary's getChildren.
	 */
	public ArrayList<Primary> primaries = new ArrayList<>();

	public void onLoad(GameAlmandine game)
	{
		// Game references are restored before any queued edit runs, since those edits may use
		// them.
		primaries.forEach(p -> p.setFactoryAll(game));

		// 読み込み直後のマップの初期状態における連結解除要求にも対応する
		processEditPrimaries();
	}

	public void tick(double deltaSecond)
	{
		try {
			// If the list changes during this pass, the exception ends the pass and is only logged
			// as a warning.
			primaries.forEach(p -> tick(p, deltaSecond));
		} catch (ConcurrentModificationException e) {
			HLog.processExceptionWarning(e);
		}
	}

	public void processEditPrimaries()
	{
		// Edits run in the order they were queued, and the queue is emptied only after all of them
		// have run.
		getListenersEditPrimaries().forEach(Runnable::run);
		getListenersEditPrimaries().clear();

		// Rebuilding after the edits keeps id lookups in step with added, removed or renumbered
		// entities.
		cacheEntityIds();
	}

	synchronized private void cacheEntityIds()
	{
		// A fresh table is built, so ids of removed entities do not linger.
		hashIdToEntity = new Hashtable<>();
		getEntities().forEach(e -> hashIdToEntity.put(e.getId(), e));
	}

	/**
	 * @param p
	 *            tickの対象である根
	 */
	private void tick(Primary p, double deltaSecond)
	{
		try {
			p.tick(deltaSecond);
		} catch (IllegalEntityIdException e) {
			// Removal is deferred because primaries is being iterated at this point; the whole
			// primary is dropped and the exception is logged.
			hookEditPrimaries(() -> {
				primaries.remove(p);
				HLog.processException(
					e,
					String.format(
						"接続エンティティの末端が削除されました。接続エンティティを削除します: id=%s, class=%s",
						p.getId(),
						p.getClass().getSimpleName()),
					false);
			});
		}
	}

	public void tickSuperHighSpeed()
	{
		tick(getNextSuperHighSpeedDuration());
	}

	/**
	 * 未来の最速おけるイベントまでの時間を返します。
	 */
	private double getNextSuperHighSpeedDuration()
	{
		// Example: primaries reporting 0.5 and 2 give 0.5; a failing call counts as 1, and an
		// empty list gives 1.
		return primaries.stream().mapToDouble(p -> {
			try {
				return p.getDurationVoid();
			} catch (Exception e) {
				return 1;
			}
		}).min().orElse(1);
	}

	/**
	 * primaries編集のためのキューです。
	 */
	private @XStreamOmitField ArrayList<Runnable> listenersEditPrimaries;

	private ArrayList<Runnable> getListenersEditPrimaries()
	{
		// Created on first use, since the field has no initializer and is not serialized.
		if (listenersEditPrimaries == null) {
			listenersEditPrimaries = new ArrayList<>();
		}
		return listenersEditPrimaries;
	}

	/**
	 * このメソッドからの編集要求は順番待ちを行い、消化はTick処理終了後となります。
	 */
	public void hookEditPrimaries(Runnable listener)
	{
		getListenersEditPrimaries().add(listener);
	}

	public void render(Graphics2D g, IFrameGameAlmandine w)
	{
		w.doTranslate(g, () -> {
			try {
				primaries.forEach(p -> draw(p, g));

				// オーバーレイはそれに続いて行う
				primaries.forEach(p -> drawOverlay(p, g));

			} catch (ConcurrentModificationException e) {
				HLog.processExceptionWarning(e);
			}
		});
	}

	private void draw(Entity e, Graphics2D g)
	{
		try {
			e.draw(g);
		} catch (IllegalEntityIdException e1) {
			//draw処理中に既にremoveされた場合無視する
		}
	}

	private void drawOverlay(Entity e, Graphics2D g)
	{
		try {
			e.drawOverlay(g);
		} catch (IllegalEntityIdException e1) {
			//draw処理中に既にremoveされた場合無視する
		}
	}

	/**
	 * 空きidを返します。
	 */
	public int freeId()
	{
		while (true) {

			// 8桁
			int ret = (int) (Math.random() * 100000000);

			if (getEntity(ret).isPresent()) continue;

			return ret;
		}
	}

	public void addLater(Primary p)
	{
		hookEditPrimaries(() -> {
			primaries.add(p);
		});
	}

	public void deleteLater(Primary p)
	{
		hookEditPrimaries(() -> {
			// Logs an error instead of removing when p is not in the list.
			if (primaries.contains(p)) {
				primaries.remove(p);
			} else {
				HLog.error("削除できない型のプライマリオブジェクトです: " + p + "(" + p.getClass() + ")");
			}
		});
	}

	/**
	 * すべてのEntityを返します。
	 */
	public Stream<Entity> getEntities()
	{
		// Yields each primary followed by its children, one primary at a time.
		return primaries.stream()
			.flatMap(p -> Stream.of(Stream.of(p), p.getChildren())
				.flatMap(s -> s));
	}

	/**
	 * すべてのPrimaryを返します。
	 */
	@Deprecated
	public Stream<Primary> getPrimaries()
	{
		return primaries.stream();
	}

	private @XStreamOmitField Hashtable<Integer, Entity> hashIdToEntity = new Hashtable<>();

	synchronized public Optional<Entity> getEntity(int id)
	{
		// Reads the cached table, so entities added or renumbered since the last
		// processEditPrimaries are not found.
		return Optional.ofNullable(hashIdToEntity.get(id));
	}

	synchronized public Entity getEntityOrThrow(int id) throws IllegalEntityIdException
	{
		Entity ret = hashIdToEntity.get(id);
		if (ret == null) {
			throw new IllegalEntityIdException(id);
		}
		return ret;
	}

	public <T extends Entity> Optional<T> getEntity(int id, Class<T> classSuper)
	{
		Optional<Entity> oe = getEntity(id);
		if (!oe.isPresent()) return Optional.empty();
		Entity e = oe.get();

		// An existing entity of another type gives empty, the same as a missing id.
		if (!classSuper.isInstance(e)) return Optional.empty();

		@SuppressWarnings("unchecked")
		T t = (T) e;
		return Optional.of(t);
	}

	public <T extends Entity> T getEntityOrThrow(int id, Class<T> classSuper) throws IllegalEntityIdException
	{
		Entity e = getEntityOrThrow(id);

		if (!classSuper.isInstance(e)) {
			// Uses the message that names the actual and expected types.
			throw new IllegalEntityIdException(id, e.getClass(), classSuper);
		}

		@SuppressWarnings("unchecked")
		T t = (T) e;
		return t;
	}

	public static <T extends Entity, C extends T> Stream<C> filterClass(Stream<T> stream, Class<C> classSuper)
	{
		return stream.filter(e -> classSuper.isInstance(e)).map(e -> {
			@SuppressWarnings("unchecked")
			C c = (C) e;
			return c;
		});
	}

	public static <T extends Entity> ArrayList<T> filterHover(Stream<T> stream, int x, int y)
	{
		ArrayList<T> list = stream
			.filter(e -> {
				try {
					return e.isHover(x, y);
				} catch (IllegalEntityIdException e_) {
					return false;
				}
			})
			.collect(Collectors.toCollection(ArrayList::new));
		// Reversed so that the entity latest in the stream comes first.
		Collections.reverse(list);
		return list;
	}

	public static <T extends Entity> ArrayList<T> filterHover(Stream<T> stream, Point point)
	{
		return filterHover(stream, point.x, point.y);
	}

	public static <T extends Primary> Stream<T> filterSelected(Stream<T> stream)
	{
		return stream.filter(p -> p.selected);
	}

	public void resetSelection()
	{
		getPrimaries().forEach(p -> p.selected = false);
	}

	public Optional<Primary> getParent(Part part)
	{
		// Matches by identity; the first primary holding the part wins, and the result is empty if
		// there is none.
		return getPrimaries().filter(p -> p.getChildren().anyMatch(part_ -> part_ == part)).findFirst();
	}

}
