package org.selmevik;

/**
 * Body run on a Task thread when that task has no Runnable set.
 */
public interface TaskCallback {
	void onRun();
}
