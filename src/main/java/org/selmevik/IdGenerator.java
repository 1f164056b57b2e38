/*
 * Builds a numeric text id from the millisecond clock, a random 1000–9999, and System.nanoTime()
 * modulo 10,000,000. The method is synchronized so the shared Random is built once.
 */
package org.selmevik;

import java.util.Date;
import java.util.Random;

public final class IdGenerator {

	public static synchronized String nextId()
    {
        long now = new Date().getTime();
        StringBuffer sb = new StringBuffer();
        sb.append(now);
        if(random == null)
        	random = new Random();
        int ranNum = random.nextInt(9000) + 1000;
        sb.append(ranNum);
        long v = System.nanoTime();
        long mod = v % 10000000;
        sb.append(mod);
        return sb.toString();
    }

    static Random random;
}
