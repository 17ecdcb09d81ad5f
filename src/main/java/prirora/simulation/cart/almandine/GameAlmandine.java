/*
 * Holds a simulation factory plus named settings kept in a ManagerProperty, steps the factory each
 * frame, and saves or loads the whole object as XML with XStream. Each setting getter caches a
 * Supplier on first use; those fields are left out of the XML, so after loading they are null and
 * the getters rebuild them.
 */
package prirora.simulation.cart.almandine;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.annotations.XStreamOmitField;
import com.thoughtworks.xstream.XStreamException;

import java.awt.Graphics2D;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.function.Supplier;

import prirora.simulation.cart.almandine.factory.Factory;
import prirora.swing.helium.logging.HLog;
import prirora.swing.helium.property.ManagerProperty;
import prirora.swing.helium.property.PropertyDouble;
import prirora.swing.helium.property.PropertyInteger;
import prirora.swing.helium.property.PropertyString;

public class GameAlmandine
{

	public ManagerProperty managerProperty = new ManagerProperty();

	/**
	 * The three helpers differ only in property type; each passes the constructor and class so the
	 * manager can look up or create that type under id with the given default and name.
	 */
	private Supplier<PropertyInteger> getOrCreatePropertyInteger(int defaultValue, String id, String name)
	{
		return managerProperty.getOrCreateProperty(PropertyInteger::new, PropertyInteger.class, defaultValue, id, name);
	}

	private Supplier<PropertyDouble> getOrCreatePropertyDouble(Double defaultValue, String id, String name)
	{
		return managerProperty.getOrCreateProperty(PropertyDouble::new, PropertyDouble.class, defaultValue, id, name);
	}

	private Supplier<PropertyString> getOrCreatePropertyString(String defaultValue, String id, String name)
	{
		return managerProperty.getOrCreateProperty(PropertyString::new, PropertyString.class, defaultValue, id, name);
	}

	@XStreamOmitField
	private Supplier<PropertyInteger> propertyTickPerFrame;
	public PropertyInteger getTickPerFrame()
	{
		// The null check also covers instances built by XStream, whose omitted supplier fields
		// start null.
		if (propertyTickPerFrame == null) propertyTickPerFrame = getOrCreatePropertyInteger(
			1,
			"panel.tickPerFrame",
			"1描画フレームあたりのTick数[t/f]");

		return propertyTickPerFrame.get();
	}

	@XStreamOmitField
	private Supplier<PropertyDouble> propertySecondPerTick;
	public PropertyDouble getSecondPerTick()
	{
		if (propertySecondPerTick == null) propertySecondPerTick = getOrCreatePropertyDouble(
			2.0,
			"panel.secondPerTick",
			"1Tickあたりの進行時間[s/t]");

		return propertySecondPerTick.get();
	}

	@XStreamOmitField
	private Supplier<PropertyInteger> propertyOffsetX;
	public PropertyInteger getOffsetX()
	{
		if (propertyOffsetX == null) propertyOffsetX = getOrCreatePropertyInteger(
			0,
			"panel.offsetX",
			"画面中央の座標X[px]");

		return propertyOffsetX.get();
	}

	@XStreamOmitField
	private Supplier<PropertyInteger> propertyOffsetY;
	public PropertyInteger getOffsetY()
	{
		if (propertyOffsetY == null) propertyOffsetY = getOrCreatePropertyInteger(
			0,
			"panel.offsetY",
			"画面中央の座標Y[px]");

		return propertyOffsetY.get();
	}

	@XStreamOmitField
	private Supplier<PropertyDouble> propertyFPS;
	public PropertyDouble getFPS()
	{
		if (propertyFPS == null) propertyFPS = getOrCreatePropertyDouble(
			60.0,
			"panel.fps",
			"描画FPS[frame/s]");

		return propertyFPS.get();
	}

	@XStreamOmitField
	private Supplier<PropertyDouble> propertyTime;
	public PropertyDouble getTime()
	{
		if (propertyTime == null) propertyTime = getOrCreatePropertyDouble(
			0.0,
			"factory.time",
			"経過時間[s]");

		return propertyTime.get();
	}

	@XStreamOmitField
	private Supplier<PropertyString> propertyIdDialogProperty;
	public PropertyString getIdDialogProperty()
	{
		if (propertyIdDialogProperty == null) propertyIdDialogProperty = getOrCreatePropertyString(
			"null:null",
			"panel.idDialogProperty",
			"プロパティダイアログプロバイダID");

		return propertyIdDialogProperty.get();
	}

	public Factory factory = new Factory();

	public GameAlmandine()
	{
	}

	/**
	 * Runs tickPerFrame steps of secondPerTick seconds each. With the defaults 1 and 2.0, one call
	 * adds 2.0 s to time; with 3 ticks per frame it adds 6.0 s. The settings are read again on
	 * each pass rather than cached.
	 */
	public void tick()
	{
		for (int i = 0; i < getTickPerFrame().value; i++) {
			factory.tick(getSecondPerTick().value);

			factory.processEditPrimaries();

			getTime().value += getSecondPerTick().value;
		}

		// At zero ticks the loop body never runs, so this still calls processEditPrimaries once; a
		// negative value skips both.
		if (getTickPerFrame().value == 0) {
			factory.processEditPrimaries();
		}
	}

	public void render(Graphics2D graphics, IFrameGameAlmandine frameGameAlmandine)
	{
		factory.render(graphics, frameGameAlmandine);
	}

	/**
	 * Returns false only when writing fails; a failed backup is logged and the save goes on.
	 * Saving data.xml first copies it to data.xml.orig, replacing any older backup.
	 */
	public boolean save(File file)
	{
		if (file.exists()) {
			Path pathBackup = new File(file.getAbsolutePath() + ".orig").toPath();
			try {
				Files.copy(file.toPath(), pathBackup, StandardCopyOption.REPLACE_EXISTING);
				HLog.fine("古い設定データをバックアップしました: " + pathBackup);
			} catch (IOException e) {
				HLog.processException(e, "古い設定データのバックアップに失敗しました: " + pathBackup, false);
			}
		}

		// Opening the stream truncates the existing file, so the .orig copy made above holds the
		// previous content.
		try (FileOutputStream out = new FileOutputStream(file)) {
			XStream xStream = new XStream();
			// Turning on annotation detection makes XStream honor XStreamOmitField, which keeps
			// the supplier fields out of the XML.
			xStream.autodetectAnnotations(true);
			xStream.toXML(this, out);
		} catch (IOException e) {
			HLog.processException(e);
			return false;
		}
		HLog.fine("設定データを保存しました: " + file.getPath());
		return true;
	}

	/**
	 * Returns null for a missing file, a read error, malformed XML or a root object that is not a
	 * GameAlmandine; factory.onLoad runs only on success.
	 */
	public static GameAlmandine load(File file)
	{
		if (file.exists()) {
			Object data;
			try (FileInputStream in = new FileInputStream(file)) {
				XStream xStream = new XStream();
				// Starts from XStream's default security permissions, and the wildcard below adds
				// every type under the prirora package tree.
				XStream.setupDefaultSecurity(xStream);
				xStream.allowTypesByWildcard(new String[] {
					"prirora.**",
				});
				data = xStream.fromXML(in);
			} catch (IOException e) {
				HLog.processExceptionUnexpected(e);
				return null;
			} catch (XStreamException e) {
				HLog.processException(
					e,
					"設定ファイルが破損しており読み込めませんでした！: " + file.getPath(),
					true);
				return null;
			}
			if (!(data instanceof GameAlmandine)) {
				HLog.error("設定ファイルが破損しています！: " + file.getPath());
				return null;
			}
			GameAlmandine game = (GameAlmandine) data;

			game.factory.onLoad(game);

			return game;
		} else {
			HLog.error("設定ファイルが見つかりませんでした！: " + file.getPath());
			return null;
		}
	}

}
