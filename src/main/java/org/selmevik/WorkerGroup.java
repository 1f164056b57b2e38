package org.selmevik;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class WorkerGroup {

	/**
	 * Loops until the tag reads the close text or processNext returns -1.
	 */
	public static final class WorkerThread extends Task {
		public WorkerThread(WorkerGroup group) {
			this.group = group;
		}

		@Override
		public final void run() {
			while (true) {
				boolean isCloseNotify = false;
				Object tag = getTag();
				String s = Values.toText(tag);
				if ("runner_notify_colse".equals(s)) {
					isCloseNotify = true;
				}
				if (isCloseNotify) {
					break;
				}
				int v = group.processNext();
				if (v < 0) {
					break;
				}
			}
		}

		private WorkerGroup group;
	}

	public WorkerGroup(TaskSource ts, Object source, int nSize) {
		running = false;
		this.ts = ts;
		this.source = source;

		size = nSize;
		lock = new ReentrantLock();
		condition = lock.newCondition();
		workers = new ArrayList<Task>();

		// Sizes out of range fall back to 8, so there are always between 1 and 511 workers.
		if (size <= 0 || size >= 512) {
			size = 8;
		}

		for (int i = 0; i < size; i++) {
			Task t = new WorkerThread(this);
			workers.add(t);
		}
	}

	/**
	 * Returns -1 to end the calling worker when stopped, without a source, or when interrupted
	 * while waiting; otherwise runs one task or waits for a signal.
	 */
	public int processNext() {
		if (!isRunning()) {
			return -1;
		}
		if (ts == null) {
			return -1;
		}
		if (ts.hasTask()) {
			ts.runNext();
		} else {
			// 无任务，进入等待
			lock.lock();
			try {
				// await releases the lock while waiting; signal and stop each wake one waiter. running
				// and the source are read again under the lock, so a stop or a task that came just
				// before the await is not missed.
				if (isRunning() && !ts.hasTask()) {
					condition.await();
				}
			} catch (InterruptedException e) {
				return -1;
			}
			finally {
				lock.unlock();
			}
		}
		return 0;
	}

	private void setRunning(boolean v) {
		lock.lock();
		running = v;
		lock.unlock();
	}

	public boolean isRunning() {
		lock.lock();
		boolean v = running;
		lock.unlock();
		return v;
	}

	/**
	 * running is set before any thread starts, because a worker leaves at once if processNext sees
	 * it false.
	 */
	public int start() {
		if (isRunning()) {
			return 0;
		}
		setRunning(true);
		for (int i = 0; i < size; i++) {
			Task t = workers.get(i);

			t.start();

			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
			}

		}
		return 0;
	}

	/**
	 * Clear running first so woken workers exit; one signal per worker wakes each waiter, and then
	 * every thread is joined.
	 */
	public void stop() {
		setRunning(false);

		for (int i = 0; i < workers.size(); i++) {
			lock.lock();
			condition.signal();
			lock.unlock();
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		for (int i = 0; i < size; i++) {
			Task t = workers.get(i);
			t.stop();
			// A thread runs once, so a later start gets a new worker in its place.
			workers.set(i, new WorkerThread(this));
		}
	}

	public void signal() {
		lock.lock();
		condition.signal();
		lock.unlock();
	}

	// 属性
	private TaskSource ts;
	private Object source;
	private int size;
	private ReentrantLock lock;
	private Condition condition;
	private List<Task> workers;
	private boolean running;
}
