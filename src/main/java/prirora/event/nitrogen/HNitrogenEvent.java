/*
 * Factory that returns a new manager on each call, sharing no registrations.
 */
package prirora.event.nitrogen;

public class HNitrogenEvent
{

	/**
	 * @return ローカルのイベント管理オブジェクトを返します。
	 */
	public static INitrogenEventManager createInstance()
	{
		return new NitrogenEventManagerImpl();
	}

}
