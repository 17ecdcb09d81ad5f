/*
 * Sets the Swing look and feel by trying the Windows one, then the platform's system one, logging
 * each failure instead of throwing.
 */
package prirora.swing.helium;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import prirora.swing.helium.logging.HLog;

public class HSwing
{

	/**
	 * Windowsのルック・アンド・フィールを設定します。
	 * 利用できない場合はシステムのもの、それも駄目なら既定のままにします。
	 */
	public static void setWindowsLookAndFeel()
	{
		try {
			UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
		} catch (ReflectiveOperationException | UnsupportedLookAndFeelException e) {
			// A failure here only triggers a fallback, so it is logged at info level and not
			// rethrown.
			HLog.info("Windowsのルック・アンド・フィールが利用できないため、システムのものを使用します: " + e);
			try {
				UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			} catch (ReflectiveOperationException | UnsupportedLookAndFeelException e2) {
				HLog.info("システムのルック・アンド・フィールも利用できないため、既定のものを使用します: " + e2);
			}
		}
	}

}
