/*
 * Wires an AppletNitrogen into a standard setup: AWT input is bridged to its event manager, then a
 * game loop, frame pacing, a triple buffer and input tracking are attached as event listeners. The
 * loop does not run until the applet posts Start, which spawns a daemon thread that repeatedly
 * posts Sleep, Tick, PostTick and Render; Stop interrupts it. The FPS adjuster shares the same
 * GameThread object and takes over pacing by cancelling each Sleep and waiting itself.
 */
package prirora.applet.nitrogen;

import prirora.applet.nitrogen.events.NitrogenEventApplet;
import prirora.applet.nitrogen.events.NitrogenEventGameThread;
import prirora.applet.nitrogen.events.NitrogenEventKey;
import prirora.applet.nitrogen.events.NitrogenEventMouse;
import prirora.applet.nitrogen.events.NitrogenEventMouseMotion;
import prirora.applet.nitrogen.events.NitrogenEventMouseWheel;

public class HAppletNitrogen
{

	/**
	 * Bundles the four helpers built by applyStandard so the caller can keep references to them.
	 */
	public static class ResponceApplyStandard
	{

		public GameThread gameThread;
		public FPSAdjuster fpsAdjuster;
		public TripleBuffer tripleBuffer;
		public InputStatus inputStatus;

	}

	/**
	 * Makes the applet focusable, which AWT requires before it delivers key events to it, then
	 * bridges input and attaches each helper.
	 */
	public static ResponceApplyStandard applyStandard(AppletNitrogen appletNitrogen)
	{
		appletNitrogen.setFocusable(true);

		HAppletNitrogenEvent.adaptMouseEvent(appletNitrogen);
		HAppletNitrogenEvent.adaptMouseMotionEvent(appletNitrogen);
		HAppletNitrogenEvent.adaptMouseWheelEvent(appletNitrogen);
		HAppletNitrogenEvent.adaptKeyEvent(appletNitrogen);
		HAppletNitrogenEvent.adaptComponentEvent(appletNitrogen);

		ResponceApplyStandard responce = new ResponceApplyStandard();

		responce.gameThread = HAppletNitrogen.applyGameThread(appletNitrogen);
		// Must follow applyGameThread, because the adjuster is built around that same GameThread
		// instance.
		responce.fpsAdjuster = HAppletNitrogen.applyFPS(appletNitrogen, responce.gameThread);
		responce.tripleBuffer = HAppletNitrogen.applyTripleBuffer(appletNitrogen);
		responce.inputStatus = HAppletNitrogen.applyInputStatus(appletNitrogen);
		return responce;
	}

	/**
	 * Only registers Start and Stop handlers and returns at once; a loop thread is created each
	 * time Start is posted.
	 */
	public static GameThread applyGameThread(AppletNitrogen appletNitrogen)
	{
		GameThread gameThread = new GameThread();

		// holder so the lambdas can share the thread created on start
		Thread[] thread = new Thread[] { null };

		appletNitrogen.getEventManager().register(NitrogenEventApplet.Start.class, event -> {
			thread[0] = new Thread(() -> {
				while (true) {

					// Sleep is posted every iteration so listeners can cancel the default pause or
					// ask the loop to exit through the interrupted flag.
					NitrogenEventGameThread.Sleep sleepEvent = new NitrogenEventGameThread.Sleep(gameThread, thread[0]);
					appletNitrogen.getEventManager().post(sleepEvent);
					if (!sleepEvent.cancelled) {
						try {
							// Waits one tick period, e.g. objectiveFps 50 gives 1000.0 / 50 = 20
							// ms; the field is reread each iteration, so a change takes effect on
							// the next tick.
							Thread.sleep((long) (1000.0 / gameThread.objectiveFps));
						} catch (InterruptedException e) {
							// An interrupt during the fixed sleep, as sent by the Stop handler,
							// ends the thread.
							return;
						}
					}
					// A listener setting interrupted ends the loop before that iteration posts any
					// Tick, PostTick or Render.
					if (sleepEvent.interrupted) break;

					appletNitrogen.getEventManager().post(new NitrogenEventGameThread.Tick(gameThread, thread[0]));
					appletNitrogen.getEventManager().post(new NitrogenEventGameThread.PostTick(gameThread, thread[0]));
					appletNitrogen.getEventManager().post(new NitrogenEventGameThread.Render(gameThread, thread[0]));
				}
			});
			// Daemon, so this loop alone does not keep the JVM alive.
			thread[0].setDaemon(true);
			// Posted before start(), so Init is sent before the loop posts its first Sleep.
			appletNitrogen.getEventManager().post(new NitrogenEventGameThread.Init(gameThread, thread[0]));
			thread[0].start();
		});

		appletNitrogen.getEventManager().register(NitrogenEventApplet.Stop.class, event -> {
			// Breaks the fixed sleep directly; when the adjuster is pacing, the loop stops only if
			// its wait throws and the Sleep handler sets interrupted.
			thread[0].interrupt();
		});

		return gameThread;
	}

	public static TripleBuffer applyTripleBuffer(AppletNitrogen appletNitrogen)
	{
		TripleBuffer tripleBuffer = new TripleBuffer();

		// Every Paint.Pre is marked cancelled before the triple buffer subscribes its own handlers
		// to the same manager.
		appletNitrogen.getEventManager().register(NitrogenEventApplet.Paint.Pre.class, event -> {
			event.cancelled = true;
		});

		tripleBuffer.subscribeEvent(appletNitrogen.getEventManager());

		return tripleBuffer;
	}

	/**
	 * Forwards presses, releases, pointer motion, wheel rotation and key presses and releases to
	 * InputStatus; clicked, entered, exited and typed events are not forwarded.
	 */
	public static InputStatus applyInputStatus(AppletNitrogen appletNitrogen)
	{
		InputStatus inputStatus = new InputStatus();
		appletNitrogen.getEventManager().register(NitrogenEventMouse.Pressed.class,
			event -> inputStatus.mousePressed(event.mouseEvent.getX(), event.mouseEvent.getY(), event.mouseEvent.getButton()));
		appletNitrogen.getEventManager().register(NitrogenEventMouse.Released.class,
			event -> inputStatus.mouseReleased(event.mouseEvent.getX(), event.mouseEvent.getY(), event.mouseEvent.getButton()));
		appletNitrogen.getEventManager().register(NitrogenEventMouseMotion.class,
			event -> inputStatus.mouseMotion(event.mouseEvent.getX(), event.mouseEvent.getY()));
		appletNitrogen.getEventManager().register(NitrogenEventMouseWheel.Moved.class,
			event -> inputStatus.mouseWheelMoved(event.mouseWheelEvent.getWheelRotation()));
		appletNitrogen.getEventManager().register(NitrogenEventKey.Pressed.class,
			event -> inputStatus.keyPressed(event.keyEvent.getKeyCode()));
		appletNitrogen.getEventManager().register(NitrogenEventKey.Released.class,
			event -> inputStatus.keyReleased(event.keyEvent.getKeyCode()));
		return inputStatus;
	}

	/**
	 * Cancelling each Sleep makes the loop skip its fixed sleep, so tick pacing comes from the
	 * adjuster; the loop reads both flags only after the post returns.
	 */
	public static FPSAdjuster applyFPS(AppletNitrogen appletNitrogen, GameThread gameThread)
	{
		FPSAdjuster fpsAdjuster = new FPSAdjuster(gameThread);
		// replaces the fixed sleep of the game loop with the adjuster's wait
		appletNitrogen.getEventManager().register(NitrogenEventGameThread.Sleep.class, event -> {
			event.cancelled = true;
			try {
				fpsAdjuster.waitForNextTick();
			} catch (Exception e) {
				// Any exception from the wait, not only an interrupt, sets interrupted and so
				// stops the loop at its next check.
				event.interrupted = true;
			}
		});
		return fpsAdjuster;
	}

}
