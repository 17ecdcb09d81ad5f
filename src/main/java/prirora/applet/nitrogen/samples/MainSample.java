/*
 * Runs a sample applet in a Swing window: the class named by the first argument is created
 * reflectively, placed in a 640×480 frame, and given init and start on the event thread after the
 * frame is shown.
 */
package prirora.applet.nitrogen.samples;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import prirora.applet.nitrogen.AppletNitrogen;

/**
 * アプレットビューアの代わりにサンプルをウィンドウで動かします。
 * 引数: サンプルのクラス名(例: SampleAppletNitrogenEvent5、または完全修飾名)
 */
public class MainSample
{

	public static void main(String[] args) throws Exception
	{
		// A name with no dot is taken as a class in this package.
		String name = args[0].contains(".") ? args[0] : MainSample.class.getPackageName() + "." + args[0];
		AppletNitrogen applet = (AppletNitrogen) Class.forName(name).getDeclaredConstructor().newInstance();

		SwingUtilities.invokeAndWait(() -> {
			JFrame frame = new JFrame(args[0]);
			// Closing does nothing by default, so the listener can call stop, destroy and dispose
			// in that order.
			frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
			frame.add(applet);
			frame.setSize(640, 480);
			frame.addWindowListener(new WindowAdapter() {

				@Override
				public void windowClosing(WindowEvent event)
				{
					applet.stop();
					applet.destroy();
					frame.dispose();
				}

			});

			// ブラウザと同じく、大きさが決まってからinitとstartを呼ぶ
			frame.setVisible(true);
			applet.init();
			applet.start();
		});
	}

}
