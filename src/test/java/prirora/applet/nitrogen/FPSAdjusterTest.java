/*
 * Checks that FPSAdjuster holds the target tick rate even when each tick does work, and that its
 * load factor rises with that work.
 */
package prirora.applet.nitrogen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class FPSAdjusterTest
{

	@Test
	void keepsObjectiveRateAndMeasuresLoad() throws InterruptedException
	{
		GameThread gameThread = new GameThread();
		// At 50 fps one tick lasts 20 ms, so the 15 ms sleep below is three quarters of a tick.
		gameThread.objectiveFps = 50;
		FPSAdjuster fpsAdjuster = new FPSAdjuster(gameThread);

		// 処理なし
		long start = System.nanoTime();
		for (int i = 0; i < 25; i++) {
			fpsAdjuster.waitForNextTick();
		}
		double idleLoad = fpsAdjuster.getLoadFactor();

		// 各Tickで1フレームの3/4ほど処理する
		for (int i = 0; i < 25; i++) {
			Thread.sleep(15);
			fpsAdjuster.waitForNextTick();
		}
		double seconds = (System.nanoTime() - start) / 1e9;

		// 50 Tickで約1秒(処理時間は待機から差し引かれる: 差し引かなければ約1.375秒)
		assertEquals(1, seconds / (50 / gameThread.objectiveFps), 0.3);
		assertEquals(1, fpsAdjuster.getFPS() / gameThread.objectiveFps, 0.3);
		// Load must rise by more than 0.2 over the idle loop. The message prints both values when
		// the check fails.
		assertTrue(fpsAdjuster.getLoadFactor() > idleLoad + 0.2, idleLoad + " -> " + fpsAdjuster.getLoadFactor());
	}

}
