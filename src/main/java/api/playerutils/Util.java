package api.playerutils;

public class Util extends PlayerUtil {

	public static PlayerUtil getPlayerUtil() {
		return null;
	}
}
