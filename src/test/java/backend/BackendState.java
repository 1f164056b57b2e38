package backend;

import java.util.List;
import java.util.Map;

/** What the backend replacement holds, for tests to check what a job left on the server. */
public final class BackendState {

    private BackendState() {
    }

    /** The user with this phone as the app reads it, with the trade password; null if none. */
    public static Map<String, Object> user(Backend b, String mobile) {
        User u = b.byMobile(mobile);
        return u == null ? null : u.info().with("paypwd", u.payPwd, "money", u.money);
    }

    /** A table of records: "withdrawals", "feedback", ... */
    public static List<? extends Map<String, Object>> table(Backend b, String name) {
        return b.table(name);
    }
}
