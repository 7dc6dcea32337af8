package Tools;

public class Time
{

	/**
	 * Pauses the current thread.
	 *
	 * @param seconds -how long to pause, in seconds.
	 */
	public static void sleep(double seconds)
	{
		try
		{
			Thread.sleep((long) (seconds * 1000));
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}
}
