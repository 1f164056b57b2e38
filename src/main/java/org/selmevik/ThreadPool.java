/*
 * A process-wide FIFO queue of Runnables drained by a WorkerGroup. submit appends an item and
 * wakes one waiting worker, and workers call hasTask and runNext to take items from the front. The
 * list is guarded by its own lock.
 */
package org.selmevik;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public final class ThreadPool implements TaskSource {

	/**
	 * defaultSize is read only when the first instance is built; later setDefaultSize calls leave
	 * that instance unchanged.
	 */
	public static synchronized ThreadPool getInstance() {
		if (instance == null) {
			instance = new ThreadPool(defaultSize);
		}
		return instance;
	}

	public static void setDefaultSize(int size) {
		defaultSize = size;
	}

	public int getQueueSize() {
		lock.lock();
		int nSize = tasks.size();
		lock.unlock();
		return nSize;
	}

	public int submit(Runnable r) {
		if (!isRunning()) {
			return -1;
		}
		lock.lock();
		tasks.add(r);
		lock.unlock();
		worker.signal();
		return 0;
	}

	public boolean isRunning() {
		return worker.isRunning();
	}

	public int start() {
		worker.start();
		return 0;
	}

	public void notifyWorkers() {
		worker.stop();
	}

	@Override
	public boolean hasTask() {
		boolean hasTask;
		lock.lock();
		int size = tasks.size();
		hasTask = size > 0;
		lock.unlock();
		return hasTask;
	}

	@Override
	public void runNext() {
		Runnable r = null;
		lock.lock();
		if (tasks.size() > 0) {
			r = tasks.get(0);
			tasks.remove(0);
		}
		lock.unlock();
		// The item runs outside the lock, so other workers can take items meanwhile.
		if (r != null) {
			r.run();
		}
	}

	private ThreadPool(int nWorkerSize) {
		int _nSize = nWorkerSize;
		// A negative size becomes 4; WorkerGroup then turns 0, or 512 and above, into 8.
		if (_nSize < 0) {
			_nSize = 4;
		}
		tasks = new ArrayList<Runnable>();
		lock = new ReentrantLock();
		worker = new WorkerGroup(this, this, _nSize);
	}

	private WorkerGroup worker;
	private List<Runnable> tasks;
	private ReentrantLock lock;
	private static ThreadPool instance;
	private static int defaultSize = 4;
}
