/*
 * Called on the cache thread each time an entry's timer lapses.
 */
package org.selmevik;

public interface ExpiryCallback {
	void onExpired();
}
