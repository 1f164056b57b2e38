/*
 * Work queue a WorkerGroup drains: check for an item, then run one.
 */
package org.selmevik;

public interface TaskSource {
	boolean hasTask();
	void runNext();
}
