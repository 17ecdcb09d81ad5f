/*
 * Launches a sample by name, finds its frame by title, and uses screen captures to confirm that
 * the shown game keeps changing. It then closes the frame and checks that it was disposed.
 */
package prirora.applet.nitrogen.samples;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class MainSampleTest
{

	@Test
	void sampleRunsAndPaintsMovingGame() throws Exception
	{
		// The argument names which sample to run; the frame title is expected to match it.
		MainSample.main(new String[] { "SampleAppletNitrogenEvent5" });
		// orElseThrow fails the test if no showing frame has that title.
		JFrame frame = (JFrame) Arrays.stream(Frame.getFrames())
			.filter(f -> f.isShowing() && f.getTitle().equals("SampleAppletNitrogenEvent5"))
			.findFirst().orElseThrow();
		try {
			Robot robot = new Robot();
			Point location = frame.getContentPane().getLocationOnScreen();
			// 下端のFPS表示を除いた範囲
			Rectangle area = new Rectangle(location.x, location.y, frame.getContentPane().getWidth(), frame.getContentPane().getHeight() - 60);

			// ゲームが進み、描画が画面に届いていれば、画面が変わり続ける
			BufferedImage previous = robot.createScreenCapture(area);
			int changes = 0;
			// Captures are taken every 200 ms until three differences are seen or 20 seconds pass.
			for (long end = System.currentTimeMillis() + 20000; changes < 3 && System.currentTimeMillis() < end;) {
				Thread.sleep(200);
				BufferedImage current = robot.createScreenCapture(area);
				// Whole pixel arrays are compared, so any single changed pixel counts as one
				// change.
				if (!Arrays.equals(pixels(previous), pixels(current))) changes++;
				previous = current;
			}
			assertTrue(changes >= 3, "the shown game did not move");
		} finally {
			// Closing is done through a WINDOW_CLOSING event on the event dispatch thread, so the
			// frame's own close handling runs.
			SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
		}
		// A frame that is no longer displayable has been disposed by that close handling.
		assertFalse(frame.isDisplayable());
	}

	private static int[] pixels(BufferedImage image)
	{
		// Returns the RGB values row by row, with a scan width equal to the image width, for use
		// by Arrays.equals.
		return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
	}

}
