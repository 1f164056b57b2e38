/*
 * Holds a long load time and a list of local limits, where each limit is a nested group of four
 * ints.
 */
package com.vallavan.lib.leto.mgc.bean;

import java.util.List;

/**
 * @Description 金币设置
 */
public class CoinPolicy {

    public long loadTime;
    public List<LocalLimit> local_limits;

    /**
     * Static, so entries can be built without a CoinPolicy; the limit, award range and video ratio
     * are plain public ints with no accessors.
     */
    public static class LocalLimit{
        public int limit;
        public int min_award;
        public int max_award;
        public int video_ratio;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public List<LocalLimit> getLocal_limits()
    {
        return local_limits;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public void setLocal_limits(List<LocalLimit> local_limits) {
        this.local_limits = local_limits;
    }
}
