/*
 * Event objects, one subclass per phase of the game thread, that each carry the GameThread and its
 * Thread. NitrogenEventManagerImpl matches handlers with isInstance, so under that manager a
 * handler registered for the base class gets every subclass while a handler for one subclass gets
 * only that phase.
 */
package prirora.applet.nitrogen.events;

import prirora.applet.nitrogen.GameThread;

public class NitrogenEventGameThread
{

	/**
	 * この{@link Thread}において呼び出されます。
	 */
	public GameThread gameThread;

	/**
	 * この{@link Thread}です。
	 */
	public Thread thread;

	/**
	 * Both fields are public and mutable; the constructor stores the references as given and does
	 * not check for null.
	 */
	public NitrogenEventGameThread(GameThread gameThread, Thread thread)
	{
		this.gameThread = gameThread;
		this.thread = thread;
	}

	/**
	 * 最初に一度だけ呼びたい処理をはさめます。
	 */
	public static class Init extends NitrogenEventGameThread
	{

		public Init(GameThread gameThread, Thread thread)
		{
			super(gameThread, thread);
		}

	}

	/**
	 * 毎Tickの待機処理をはさめます。
	 */
	public static class Sleep extends NitrogenEventGameThread
	{

		/**
		 * イベントを取り消します。
		 * &pre {@link Sleep#interrupted}== true
		 */
		public boolean cancelled = false;

		/**
		 * 割り込みを入れるときはtrueにしてください。
		 * &post {@link Sleep#cancelled}== true
		 */
		public boolean interrupted = false;

		/**
		 * Both flags start false on every new Sleep, so a handler has to set them again for each
		 * event it wants to cancel or interrupt.
		 */
		public Sleep(GameThread gameThread, Thread thread)
		{
			super(gameThread, thread);
		}

	}

	/**
	 * 毎Tickの処理をはさめます。
	 */
	public static class Tick extends NitrogenEventGameThread
	{

		public Tick(GameThread gameThread, Thread thread)
		{
			super(gameThread, thread);
		}

	}

	/**
	 * 毎Tickの後処理をはさめます。
	 */
	public static class PostTick extends NitrogenEventGameThread
	{

		public PostTick(GameThread gameThread, Thread thread)
		{
			super(gameThread, thread);
		}

	}

	/**
	 * 毎Tickの{@link java.applet.Applet#repaint()}をはさめます。
	 */
	public static class Render extends NitrogenEventGameThread
	{

		public Render(GameThread gameThread, Thread thread)
		{
			super(gameThread, thread);
		}

	}

}
