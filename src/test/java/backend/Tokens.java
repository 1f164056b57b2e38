package backend;

/** For the app's tests: the backend's tokens as they stand after days have passed. */
public final class Tokens {
    private Tokens() {
    }

    /** Every access token issued so far is past its life. */
    public static void expire(Backend b) {
        for (Object[] t : b.tokens.values()) t[1] = (Long) t[1] - Backend.TOKEN_LIFE - 1;
    }

    /** No refresh token is valid any more. */
    public static void revokeRefresh(Backend b) {
        b.refreshTokens.clear();
    }
}
