/*
 * Holds one shared PlayerUtil so the same instance is registered and queried.
 */
package api.playerutils;

public class Util extends PlayerUtil {

	private static final PlayerUtil playerUtil = new PlayerUtil();

	public static PlayerUtil getPlayerUtil() {
		return playerUtil;
	}
}
