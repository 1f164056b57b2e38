/*
 * Tests the backend's one-key sign-in over HTTP. Each test starts a fresh Backend, reads the
 * verification service's address from /server_list.html, and opens an SDK session at its /init to
 * get a uid and app_token. verifyToken turns a phone number into a carrier token and trades it at
 * the service's /token for a verify token. oneKey posts that token as a form to /api/OneKey/login
 * or /api/OneKey/register.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The one-key sign-in rules: the SDK's session, the carrier token's number, OneKey/login and register. */
public class OxApiTest {
    Backend backend;
    String service, uid, appToken;

    @Before
    public void start() throws Exception {
        backend = Backend.start(0);
        // The address is a full URL, so call sends later service requests to it as given rather
        // than prefixing the loopback port.
        service = call("/server_list.html", null, null).getAsJsonObject("server_address_list").get("svc_verification").getAsString();
        JsonObject init = call(service + "/init", "{\"app_id\":\"YOUR_OX_APP_ID\",\"app_signature\":\"s\",\"current_time\":\"1\"}", null);
        uid = init.get("uid").getAsString();
        appToken = init.get("app_token").getAsString();
    }

    @After
    public void stop() { backend.stop(); }

    JsonObject call(String url, String json, String form) throws Exception {
        // Paths starting with "/" go to this test's backend on loopback; anything else is treated
        // as an absolute URL.
        HttpURLConnection c = (HttpURLConnection) new URL(url.startsWith("/") ? "http://127.0.0.1:" + backend.port() + url : url).openConnection();
        // With neither body given nothing is written, so HttpURLConnection sends a GET; if both
        // are given the JSON body wins.
        if (json != null || form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", json != null ? "application/json" : "application/x-www-form-urlencoded");
            try (OutputStream o = c.getOutputStream()) { o.write((json != null ? json : form).getBytes(StandardCharsets.UTF_8)); }
        }
        // getInputStream throws on an HTTP error status, so refusals such as code 15001 must come
        // back in a successful response body.
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) { return JsonParser.parseReader(in).getAsJsonObject(); }
    }

    /** The verify token the SDK gets for a carrier token of this number. */
    String verifyToken(String mobile) throws Exception {
        // The carrier token is the Base64 of the number followed by ":n", e.g. "13500000001:n" for
        // 13500000001.
        String carrierToken = Base64.getEncoder().encodeToString((mobile + ":n").getBytes(StandardCharsets.UTF_8));
        JsonObject r = call(service + "/token", "{\"uid\":\"" + uid + "\",\"app_token\":\"" + appToken + "\",\"dev_token\":\"" + carrierToken + "\",\"verify_type\":1}", null);
        // "00000" is the success code; the full response is the failure message.
        assertEquals(r.toString(), "00000", r.get("code").getAsString());
        return r.get("verify_token").getAsString();
    }

    JsonObject oneKey(String action, String verifyToken) throws Exception {
        // The form's mobile is a fixed "x", so any number the backend reports must come from the
        // verify token.
        return call("/api/OneKey/" + action, null, "mobile=x&verify_token=" + verifyToken);
    }

    @Test
    public void aCarrierTokenNeedsTheAppsSession() throws Exception {
        // The app_token does not match the session opened in start, so the carrier token is
        // refused with 15001.
        JsonObject r = call(service + "/token", "{\"uid\":\"" + uid + "\",\"app_token\":\"other\",\"dev_token\":\"MTM1MDAwMDAwMDE6bg==\"}", null);
        assertEquals("15001", r.get("code").getAsString());
    }

    @Test
    public void registerOnceThenLogInWithTheTokensNumber() throws Exception {
        String phone = "13500000001";
        JsonObject r = oneKey("login", verifyToken(phone));
        assertTrue(r.toString(), r.get("msg").getAsString().contains("未注册"));
        // A second verify token for the same number, used twice below.
        String token = verifyToken(phone);
        int id = oneKey("register", token).getAsJsonObject("data").getAsJsonObject("user_info").get("user_id").getAsInt();
        assertTrue(oneKey("register", token).get("msg").getAsString().contains("失效"));          // used once
        // A fresh token for an already registered number is refused rather than creating a second
        // user.
        assertTrue(oneKey("register", verifyToken(phone)).get("msg").getAsString().contains("已注册"));
        JsonObject login = oneKey("login", verifyToken(phone)).getAsJsonObject("data");
        assertEquals(id, login.getAsJsonObject("user_info").get("user_id").getAsInt());
        // The number comes back even though the form sent "x", proving it was read from the
        // carrier token.
        assertEquals(phone, login.getAsJsonObject("user_info").get("mobile").getAsString());
    }
}
