/*
 * Holds keyed CacheEntry items and, on a Task thread run by start(), scans them repeatedly to fire
 * expiry callbacks and remove entries past their hit limit. put stamps the creation time and
 * resets the counters, replacing any entry with the same key. Each scan copies the keys under
 * entriesLock, then looks each key up again, so an entry removed meanwhile is skipped.
 */
package org.selmevik;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * While enabled, its own Task thread polls every entry about once per millisecond: 0 keeps it, 1
 * fires its callback, 2 removes it.
 */
public final class CacheManager implements TaskCallback{

	public boolean isEnabled() {
		stateLock.lock();
		boolean v = enabled;
		stateLock.unlock();
		return v;
	}

	public void put(CacheEntry e) {
		e.createdAt = System.currentTimeMillis();
		e.hitCount = 0;
		e.lastAccess = 0;

		entriesLock.lock();
		entries.put(e.key, e);
		entriesLock.unlock();
	}

	public void start() {
		if (isEnabled()) {
			return;
		}
		stateLock.lock();
		enabled = true;
		stateLock.unlock();

		task.start();
	}

	public void stop() {
		if (!isEnabled()) {
			return;
		}
		stateLock.lock();
		enabled = false;
		stateLock.unlock();

		task.stop();
	}

	@Override
	public void onRun() {
		while (isEnabled()) {
			long now = System.currentTimeMillis();
			entriesLock.lock();
			Map<String, CacheEntry> mapNow = entries;
			List<String> keyList = new ArrayList<String>();
			for (String k : mapNow.keySet()) {
				keyList.add(k);
			}
			entriesLock.unlock();
			for (String key : keyList) {
				entriesLock.lock();
				CacheEntry e = entries.get(key);
				entriesLock.unlock();
				if (e == null) {
					continue;
				}
				int eAction = 1;
				// 最大使用次数
				if (e.maxHits > 0 && e.hitCount >= e.maxHits) {
					eAction = 2;
				} else {
					eAction = 1;
				}

				// 初始时间
				if (e.initialTtl > 0 && e.hitCount == 0) { // 设置了首次生效时间
					// A passing timing check sets 0 even when the hit limit already chose 2, so
					// removal waits until the timer also lapses.
					if (now - e.createdAt < e.initialTtl) {
						eAction = 0;
					}
				} else if (e.lastAccess != 0) { // 有过使用，检查心跳时间
					if (now - e.lastAccess < e.timeout) {
						eAction = 0;
					}
				} else // 没有最近使用过，检查存活时间
				{
					if (now - e.createdAt < e.timeout) {
						eAction = 0;
					}
				}

				// 1: 回调, 2: 移除
				if (eAction == 1) {
					// Firing restarts the timer: initialTtl 5000 and timeout 60000 fire at about 5
					// s, then every 60 s; with maxHits 3 the next lapse after the third call
					// removes the entry instead.
					e.lastAccess = now;
					e.hitCount++;
				}

				if (eAction == 1) {
					if (e.callback != null) {
						e.callback.onExpired();
					}
				} else if (eAction == 2) {
					entriesLock.lock();
					entries.remove(key);
					entriesLock.unlock();
				}
			}
			// The 1 ms pause keeps the scan loop from spinning.
			Log.sleep(1);
		}
	}
	
	
	private Task task = new Task(this, null);
	private Map<String, CacheEntry> entries = new HashMap<String, CacheEntry>();
	private ReentrantLock stateLock = new ReentrantLock();
	private ReentrantLock entriesLock = new ReentrantLock();
	private boolean enabled = false;
}
