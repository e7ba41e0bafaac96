/*
 * Parses a decimal int, turning any text that isn't one, null included, into 0.
 */
package ru.belnonix.mp3player.util;

public class Funcs {
	/**
	 * Returns the number that str holds, or 0 when it holds none.
	 */
	public static int parseInt(String str) {
		try {
			return Integer.parseInt(str);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
