/*
 * Prints to stdout only while debugEnabled is set; sleep prints an interrupt's stack trace and
 * returns instead of throwing.
 */
package org.selmevik;

public final class Log {

	public static void log(String s) {
		if (!debugEnabled) {
			return;
		}
		System.out.println(s);
	}

	public static void sleep(int v) {
		try {
			Thread.sleep(v);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public static boolean debugEnabled = true;
}
