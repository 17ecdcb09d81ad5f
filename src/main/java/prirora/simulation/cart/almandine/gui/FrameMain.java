/*
 * Builds the main window of the cart simulator: a menu bar for opening and saving games and for
 * opening the tool, property and log windows, plus a PanelAlmandine that shows the game. The
 * current GameAlmandine sits in one field and is swapped only when a load succeeds. The file field
 * decides where an overwrite save goes, what the title shows and whether that menu item is
 * enabled. The panel's init, start, stop and destroy calls are tied to the frame's lifecycle
 * hooks. Mouse coordinates and drawing share one coordinate system centred on the panel and
 * shifted by the game's offsets, so pushTanslate and popTanslate must be called in pairs, as
 * doTranslate does.
 */
package prirora.simulation.cart.almandine.gui;

import java.awt.CardLayout;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URL;
import java.util.Optional;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;
import javax.swing.filechooser.FileNameExtensionFilter;

import prirora.simulation.cart.almandine.GameAlmandine;
import prirora.simulation.cart.almandine.IFrameGameAlmandine;
import prirora.simulation.cart.almandine.MainAlmandine;
import prirora.simulation.cart.almandine.factory.Factory;
import prirora.simulation.cart.almandine.facroty.property.IDialogProperty;
import prirora.simulation.cart.almandine.facroty.property.RegistryDialogProperty;
import prirora.simulation.cart.almandine.gui.toolcursor.ToolCursor;
import prirora.simulation.cart.almandine.mods.vanilla.toolcursors.ToolCursorSelect;
import prirora.simulation.cart.almandine.property.FrameProperties;
import prirora.swing.helium.FramePrirora;
import prirora.swing.helium.logging.FrameLog;
import prirora.swing.helium.logging.HLog;
import prirora.util.HString;

public class FrameMain extends FramePrirora implements IFrameGameAlmandine
{

	/**
	 * showDialogSave compares the chooser's current filter to this instance by identity to decide
	 * whether to append ".alm".
	 */
	private static final FileNameExtensionFilter FILTER = new FileNameExtensionFilter("Almandine保存ファイル(*.alm)", "alm");

	private GameAlmandine game = MainAlmandine.createGame();

	@Override
	public GameAlmandine getGame()
	{
		return game;
	}

	@Override
	public FramePrirora getFrame()
	{
		return this;
	}

	public Factory getFactory()
	{
		return game.factory;
	}

	/**
	 * Built during field initialisation, before the constructor body runs, so panel is still null
	 * at that point.
	 */
	private ToolCursor toolCursor = new ToolCursorSelect(this);

	@Override
	public void setToolCursor(ToolCursor toolCursor)
	{
		this.toolCursor = toolCursor;
	}

	public ToolCursor getToolCursor()
	{
		return toolCursor;
	}

	/**
	 * Null until a load succeeds or a save-as path is chosen; while null, the title shows only the
	 * suffix and overwrite save is disabled.
	 */
	private File file = null;

	private FrameProperties frameProperties = null;
	private FrameTools frameTools = null;

	private PanelAlmandine panel;

	public FrameMain()
	{
		super();

		// ▼メニューバー
		JMenuBar menuBar = new JMenuBar();
		setJMenuBar(menuBar);

		{
			// ▼ファイルメニュー
			{
				JMenu menu = new JMenu("ファイル(F)");
				menuBar.add(menu);
				menu.setMnemonic('F');

				// ▼開く
				{
					JMenuItem menuItem = new JMenuItem("開く...(O)");
					menu.add(menuItem);
					menuItem.setMnemonic('O');
					menuItem.addActionListener(e -> showDialogLoad());
				}

				// ▼上書き保存
				JMenuItem menuItem1 = new JMenuItem("上書き保存(S)");
				{
					menu.add(menuItem1);
					menuItem1.setMnemonic('S');
					menuItem1.addActionListener(e -> {
						save();
					});
				}
				menu.addMenuListener(new MenuListener()
				{

					@Override
					public void menuSelected(MenuEvent e)
					{
						// Rechecked each time the menu opens, because load and save-as can change
						// file at any time.
						menuItem1.setEnabled(file != null);
					}

					@Override
					public void menuDeselected(MenuEvent e)
					{}

					@Override
					public void menuCanceled(MenuEvent e)
					{}
				});

				// ▼名前を付けて保存
				{
					JMenuItem menuItem = new JMenuItem("名前を付けて保存...(A)");
					menu.add(menuItem);
					menuItem.setMnemonic('A');
					menuItem.addActionListener(e -> showDialogSave());
				}
			}
			// ▼ウィンドウメニュー
			{
				JMenu menu = new JMenu("ウィンドウ(W)");
				menuBar.add(menu);
				menu.setMnemonic('W');

				// ▼ツール
				{
					JMenuItem menuItem = new JMenuItem("ツール...(T)");
					menu.add(menuItem);
					menuItem.setMnemonic('T');
					menuItem.addActionListener(e -> {
						// Created lazily and then reused; FrameTools hides rather than disposes on
						// close, so reopening shows the same dialog.
						if (frameTools == null) frameTools = new FrameTools(this);
						frameTools.setVisible(true);
					});
					// Disposing the main frame also disposes the tool dialog, but only if it was
					// ever created.
					hookDisposed(e -> {
						if (frameTools != null) frameTools.dispose();
					});
				}
				// ▼プロパティマネージャ
				{
					JMenuItem menuItem = new JMenuItem("プロパティマネージャ...(P)");
					menu.add(menuItem);
					menuItem.setMnemonic('P');
					menuItem.addActionListener(e -> {
						// The supplier reads the game field on each call, so the property window
						// follows a game replaced by load.
						if (frameProperties == null) frameProperties = new FrameProperties(() -> game.managerProperty);
						frameProperties.setVisible(true);
					});
					hookDisposed(e -> {
						if (frameProperties != null) frameProperties.dispose();
					});
				}
				// ▼ログウィンドウ
				{
					JMenuItem menuItem = new JMenuItem("ログウィンドウ...(L)");
					menu.add(menuItem);
					menuItem.setMnemonic('L');
					menuItem.addActionListener(e -> {
						// Each click opens a new log window and registers its own dispose hook, so
						// every window opened closes with the main frame.
						FrameLog frame = new FrameLog(200);
						hookDisposed(e0 -> frame.dispose());
						frame.setVisible(true);
					});
				}
			}
		}

		// ▼パネル
		{
			panel = new PanelAlmandine(this);
			add(panel);

			{
				hookInitialized(e -> panel.init());
				hookShown(e -> panel.start());
				hookHidden(e -> panel.stop());
				hookDisposed(e -> panel.destroy());
			}

			// With only the one panel added, the card layout stretches it over the whole content
			// area.
			setLayout(new CardLayout());
		}

		// ▼アイコン
		{
			// The icon is looked up next to this class; if it is missing, only a warning is logged
			// and the frame keeps its default icon.
			URL url = getClass().getResource("icon.png");
			if (url != null) {
				setIconImage(new ImageIcon(url).getImage());
			} else {
				HLog.warning("アイコンファイルの読み込みに失敗しました。");
			}
		}

		// ▼ウィンドウ
		{
			updateTitle();
		}

		prepareFrame();
	}

	private String suffixTitle = "Almandine Cart Simulator";

	/**
	 * Example: a file named "track.alm" gives "track - Almandine Cart Simulator"; with no file,
	 * the separator is skipped and only the suffix is shown.
	 */
	public void updateTitle()
	{
		StringBuilder sb = new StringBuilder();
		if (file != null) {
			sb.append(HString.deleteExtension(file.getName()));
		}
		if (sb.length() != 0) sb.append(" - ");
		sb.append(suffixTitle);
		setTitle(sb.toString());
	}

	private JFileChooser _fileChooser = null;

	/**
	 * Created once so open and save dialogs share their last directory and filter; it first opens
	 * in the working directory.
	 */
	private JFileChooser getFileChooser()
	{
		if (_fileChooser == null) {
			_fileChooser = new JFileChooser();
			_fileChooser.addChoosableFileFilter(FILTER);
			_fileChooser.setAcceptAllFileFilterUsed(true);
			_fileChooser.setCurrentDirectory(new File(System.getProperty("user.dir")));

		}
		return _fileChooser;
	}

	private void showDialogLoad()
	{
		JFileChooser fileChooser = getFileChooser();
		int res = fileChooser.showOpenDialog(this);

		// キャンセル
		if (res == JFileChooser.CANCEL_OPTION) {
			HLog.info("ダイアログがキャンセルされました。");
			return;
		}
		// エラー
		else if (res == JFileChooser.ERROR_OPTION) {
			HLog.error("ダイアログ上でエラーが発生しました！: " + res);
			return;
		}

		// 読み込み
		load(fileChooser.getSelectedFile());
	}

	public void load(File file)
	{
		// A null result leaves the current game, file and title unchanged.
		GameAlmandine game = GameAlmandine.load(file);
		if (game != null) {
			this.game = game;
			HLog.fine("設定ファイルを正常に読み込みました。: " + file.getPath());
			this.file = file;
			updateTitle();
			// Ticks per frame is set to 0, the value FrameTools' stop button uses, so a freshly
			// loaded game starts halted.
			game.getTickPerFrame().value = 0;
			if (frameProperties != null) frameProperties.reload();
		}
	}

	private void showDialogSave()
	{
		JFileChooser fileChooser = getFileChooser();
		int res = fileChooser.showSaveDialog(this);

		// キャンセル
		if (res == JFileChooser.CANCEL_OPTION) {
			HLog.info("ダイアログがキャンセルされました。");
			return;
		}
		// エラー
		else if (res == JFileChooser.ERROR_OPTION) {
			HLog.error("ダイアログ上でエラーが発生しました！: " + res);
			return;
		}

		// 保存
		File file = fileChooser.getSelectedFile();
		// The extension is added only when the .alm filter is selected and the path has none, so
		// "/x/run" becomes "/x/run.alm" while "/x/run.txt" is kept as is.
		if (fileChooser.getFileFilter() == FILTER) {
			String path = file.getAbsolutePath();
			if (path.equals(HString.deleteExtension(path))) {
				path = path + ".alm";
			}
			file = new File(path);
		}
		// The chosen path is recorded before writing, so later overwrite saves go to the same
		// file.
		this.file = file;
		updateTitle();

		save();
	}

	private void save()
	{
		game.save(file);
	}

	@Override
	public int getXCoord(MouseEvent e)
	{
		// Turns a panel pixel into a game coordinate; with a panel 800 wide and offsetX 50, a
		// click at x=500 gives 500-50-400=50.
		return (e.getX() - game.getOffsetX().value - panel.getWidth() / 2);
	}

	@Override
	public int getYCoord(MouseEvent e)
	{
		return (e.getY() - game.getOffsetY().value - panel.getHeight() / 2);
	}

	public void pushTanslate(Graphics2D graphics)
	{
		// 並行移動：座標系統制の統一
		graphics.translate(panel.getWidth() / 2, panel.getHeight() / 2);
		graphics.translate(game.getOffsetX().value, game.getOffsetY().value);
	}

	public void popTanslate(Graphics2D graphics)
	{
		// Undoes pushTanslate in reverse order; it relies on the offsets and panel size being the
		// same as when the push was made.
		graphics.translate(-game.getOffsetX().value, -game.getOffsetY().value);
		graphics.translate(-panel.getWidth() / 2, -panel.getHeight() / 2);
	}

	@Override
	public void doTranslate(Graphics2D graphics, Runnable runnable)
	{
		pushTanslate(graphics);
		runnable.run();
		popTanslate(graphics);
	}

	@Override
	public Optional<IDialogProperty> createDialogProperty(String title)
	{
		// The dialog kind comes from an id stored in the game; the creator found for it is called
		// with this frame and the title, and the Optional stays empty when the lookup yields
		// nothing.
		return RegistryDialogProperty.instance.get(game.getIdDialogProperty().value).map(creator -> creator.create(this, title));
	}

}
