/*
 * Paces a loop to a target rate by sleeping until an absolute schedule, and keeps smoothed
 * measurements of rate and load; one thread calls waitForNextTick once per tick, while other
 * threads may read the volatile results.
 */
package prirora.applet.nitrogen;

/**
 * ゲームループが{@link GameThread#objectiveFps}で回るように待機します。
 */
public class FPSAdjuster
{

	/**
	 * 測定値を均すときの新しい値の重みです。
	 */
	private static final double SMOOTHING = 0.1;

	private final GameThread gameThread;

	/**
	 * 前回の待機が終わった時刻です。負なら未測定です。
	 */
	private long previous = -1;

	/**
	 * 次のTickの予定時刻です。
	 */
	private long next;

	private double averageFrame;

	private double averageWork;

	private volatile double fps;

	private volatile double loadFactor;

	public FPSAdjuster(GameThread gameThread)
	{
		this.gameThread = gameThread;
	}

	/**
	 * 前回のTickから処理に使った時間を差し引いて、次のTickまで待機します。
	 */
	public void waitForNextTick() throws InterruptedException
	{
		// Frame length in nanoseconds; a target of 60 gives 16,666,666.
		long frame = (long) (1000000000 / gameThread.objectiveFps);
		long start = System.nanoTime();
		if (previous < 0) {
			previous = start;
			next = start;
		}
		// Time since the previous wait ended, which is the work done this tick; it is zero on the
		// first call.
		long work = start - previous;

		// 予定時刻で待つので、sleepの誤差は次のTickで取り返される
		next += frame;
		if (next < start - frame) next = start; // 遅れすぎた分は取り返さない
		long wait = next - start;
		// The part below a millisecond goes to the nanosecond argument, which stays within
		// 0..999999.
		if (wait > 0) Thread.sleep(wait / 1000000, (int) (wait % 1000000));

		long end = System.nanoTime();
		long elapsed = end - previous;
		previous = end;

		if (averageFrame == 0) {
			averageFrame = elapsed;
			averageWork = work;
		} else {
			// Moving average with weight 0.1: an average of 16.7 ms and a 20 ms frame give 17.03
			// ms.
			averageFrame += (elapsed - averageFrame) * SMOOTHING;
			averageWork += (work - averageWork) * SMOOTHING;
		}
		fps = 1000000000 / averageFrame;
		loadFactor = averageWork / averageFrame;
	}

	/**
	 * @return 測定された1秒あたりのTick数です。
	 */
	public double getFPS()
	{
		return fps;
	}

	/**
	 * @return 1フレームのうち処理に使われた時間の割合(0..1)です。
	 */
	public double getLoadFactor()
	{
		return loadFactor;
	}

}
