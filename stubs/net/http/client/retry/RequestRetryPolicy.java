package net.http.client.retry;

/**
 * Small replacement of the game SDK's HTTP library for this project: how long one attempt may
 * take, how many times a failed attempt is repeated, and how much the time limit grows each time
 * (limit += limit * backoffMultiplier).
 */
public class RequestRetryPolicy {

    private final int initialTimeoutMs;
    private final int maxNumRetries;
    private final float backoffMultiplier;

    public RequestRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        this.initialTimeoutMs = initialTimeoutMs;
        this.maxNumRetries = maxNumRetries;
        this.backoffMultiplier = backoffMultiplier;
    }

    public int getInitialTimeoutMs() {
        return initialTimeoutMs;
    }

    public int getMaxNumRetries() {
        return maxNumRetries;
    }

    public float getBackoffMultiplier() {
        return backoffMultiplier;
    }
}
