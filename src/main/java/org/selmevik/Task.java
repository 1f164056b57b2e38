/*
 * Runs one body on its own daemon thread: execute() uses the Runnable if one is set, otherwise the
 * TaskCallback's onRun, otherwise the overridable run(). start() creates the thread only on its
 * first call, and stop() waits for that thread to end. A ReentrantLock guards the started,
 * finished and tag fields, which are read across threads.
 */
package org.selmevik;

import java.util.concurrent.locks.ReentrantLock;

public class Task implements Runnable {

	public Task() {
		this(null,null);
	}

	public Task(TaskCallback listener, Object tag) {
		this.listener = listener;
		this.tag = tag;

		lock = new ReentrantLock();
		this.finished = false;
		this.started = false;
	}

	public final Object getTag() {
		lock.lock();
		Object o = tag;
		lock.unlock();
		return o;
	}

	@Override
	public void run() {
		Log.log("runAsRunnable:please set a runnable or callback");

	}

	protected final void execute() {
		lock.lock();
		started = true;
		lock.unlock();

		if (runnable != null) {
			runnable.run();
		} else if (listener != null) {
			listener.onRun();
		} else {
			run();
		}

		lock.lock();
		finished = true;
		lock.unlock();
	}

	public final void start() {
		lock.lock();
		if (started) {
			lock.unlock();
			return;
		}
		started = true;
		lock.unlock();
		thread = new Thread(new TaskRunner(this));
		// As a daemon thread, a running task doesn't keep the JVM from exiting.
		thread.setDaemon(true);
		thread.start();
	}

	/**
	 * Returns without waiting if the task never started, has already finished, or is called from
	 * its own thread, where join would wait on itself forever; threads are matched by name.
	 */
	public final void stop() {
		if (!isStarted()) {
			return;
		}
		lock.lock();
		boolean bFinish = finished;
		lock.unlock();
		if (bFinish) {
			return;
		}
		if (thread == null) {
			return;
		}
		try {
			String newThreadNmae = Thread.currentThread().getName();
			if (newThreadNmae.equals(thread.getName())) {
				return;
			}

			thread.join();
			Thread.sleep(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean isStarted() {
		lock.lock();
		boolean isStart = started;
		lock.unlock();
		return isStart;
	}

	protected static final class TaskRunner implements Runnable {
		public TaskRunner(Task task) {
			this.task = task;
		}

		@Override
		public final void run() {
			task.execute();
		}

		protected Task task;
	}

	protected Runnable runnable;
	protected TaskCallback listener;
	protected Object tag;
	protected Object extra;
	protected String taskId = IdGenerator.nextId();

	private ReentrantLock lock;
	private Thread thread;
	private boolean finished;
	private boolean started;
}
