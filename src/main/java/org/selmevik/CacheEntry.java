/*
 * Holds one cached value with its key, callback and timers; CacheManager sets createdAt,
 * lastAccess and hitCount itself.
 */
package org.selmevik;

public final class CacheEntry {

	public CacheEntry(ExpiryCallback callback, String key, Object value, long ttl) {
		this.callback = callback;
		this.key = key;
		this.value = value;
		this.timeout = ttl;
	}

	long createdAt;
	/**
	 * 0 means the callback has not fired yet.
	 */
	long lastAccess;
	long hitCount;
	ExpiryCallback callback;
	String key;
	Object value;
	long timeout; // 超时时间, 单位毫秒, 60000毫秒为1分钟, 60 * 60000为1小时
	long initialTtl; // 首次生效时间，单位毫秒；大于0时，在首次命中前按此时间代替timeout计时
	long maxHits; // 最大的被命中次数，达到此值后缓存项会被清除；为0时不限制
}
