// Backend replacement (backend.Backend), one-key sign-in: the server of the org.ox SDK and the app's
// OneKey/login and OneKey/register. The SDK's config host is /server_list.html (the system property
// ox.server points the SDK at this server); the server list it answers names the verification
// service, /ox/.. of this server. Answers are plain JSON as the SDK reads them ({"code":"00000",..}).
// The SDK names the service's paths from a table of its own, which is not read here: a POST under
// /ox/ is told apart by what it carries (app_signature: the app's init; dev_token: a carrier token
// to exchange for a verify token; anything else, such as its logs: acknowledged).
// No developer apps are kept here: any app id is served and its signature is not checked (this
// server holds no app's secret). The carriers' gateways are not rebuilt: the token of the carrier
// stand-in (stubs/com/unicom) carries the number it was issued for, Base64 of "number:nonce".
package backend;

import backend.Backend.Fail;
import backend.Backend.Msg;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import static backend.Backend.now;

class OxApi {
    static final long TOKEN_LIFE = 7200, VERIFY_LIFE = 600;
    final Backend b;
    final Map<String, String> appTokens = new HashMap<>();        // uid -> app token
    final Map<String, Object[]> verifyTokens = new HashMap<>();   // verify token -> {mobile, issued at}

    OxApi(Backend b) {
        this.b = b;
        b.on("OneKey/login", r -> {
            User u = b.byMobile(number(r.s("verify_token")));
            if (u == null) throw new Fail("该手机号未注册，请先注册");
            return new Msg("登录成功", b.login(u));
        });
        b.on("OneKey/register", r -> {
            String mobile = number(r.s("verify_token"));
            if (b.byMobile(mobile) != null) throw new Fail("该手机号已注册，请直接登录");
            int leader = AccountApi.referrer(b, r.s("ref"));
            return new Msg("注册成功", b.login(b.newUser(mobile, leader)));
        });
    }

    /** The number a verify token was issued for; a token is used once. */
    String number(String verifyToken) {
        Object[] t = verifyTokens.remove(verifyToken);
        if (t == null || now() - (Long) t[1] > VERIFY_LIFE) throw new Fail("一键登录已失效，请重新获取本机号码");
        return (String) t[0];
    }

    /** Answers the SDK's requests; false for a path that is not the SDK's. */
    boolean serve(HttpExchange ex, String path, String base) throws IOException {
        JsonObject out = new JsonObject();
        if (path.equals("/server_list.html")) {
            JsonObject list = new JsonObject();
            list.addProperty("svc_verification", base + "/ox");
            out.addProperty("code", "00000");
            out.add("server_address_list", list);
        } else if (!path.startsWith("/ox/")) {
            return false;
        } else if (path.endsWith("/Sdk/fetchConfig")) {
            JsonObject status = new JsonObject();
            status.addProperty("sdk_status", "1");
            out.addProperty("code", "00000");
            out.add("sdk_status", status);
        } else {
            JsonObject in;
            try (InputStream body = ex.getRequestBody()) {
                in = JsonParser.parseString(new String(body.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                in = null;
            }
            synchronized (b) {
                out = in == null ? code("10112") : in.has("app_signature") ? init(in)
                        : in.has("dev_token") && !in.has("verify_code") ? accessToken(in) : code("00000");
            }
        }
        Backend.send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
        return true;
    }

    static JsonObject code(String code) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        return out;
    }

    static String text(JsonObject in, String key) {
        return in.has(key) && !in.get(key).isJsonNull() ? in.get(key).getAsString() : "";
    }

    static String random() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The app's init: an app token for its uid (a new uid on first contact) and the carrier channels. */
    JsonObject init(JsonObject in) {
        if (text(in, "app_id").isEmpty() || text(in, "current_time").isEmpty()) return code("00001");
        String uid = appTokens.containsKey(text(in, "uid")) ? text(in, "uid") : random().substring(0, 16);
        String appToken = random();
        appTokens.put(uid, appToken);
        JsonObject unicom = new JsonObject();
        unicom.addProperty("operator_type", "cucc");
        unicom.addProperty("channel_app_id", "ox-cucc");
        unicom.addProperty("supplier_tag", "cucc");
        unicom.addProperty("channel_tag", "cucc");
        JsonArray list = new JsonArray();
        list.add(unicom);
        JsonObject channels = new JsonObject();
        channels.add("list", list);
        JsonObject out = code("00000");
        out.addProperty("app_token", appToken);
        out.addProperty("uid", uid);
        out.addProperty("active_time", TOKEN_LIFE);
        out.addProperty("onekey_info", Base64.getEncoder().encodeToString(channels.toString().getBytes(StandardCharsets.UTF_8)));
        return out;
    }

    /** A carrier token of this app's session for a verify token of the number it was issued for. */
    JsonObject accessToken(JsonObject in) {
        if (!appTokens.containsKey(text(in, "uid")) || !appTokens.get(text(in, "uid")).equals(text(in, "app_token"))) {
            return code("15001");
        }
        String mobile;
        try {
            mobile = new String(Base64.getDecoder().decode(text(in, "dev_token")), StandardCharsets.UTF_8).split(":")[0];
        } catch (IllegalArgumentException e) {
            mobile = "";
        }
        if (!mobile.matches("1\\d{10}")) return code("45030");
        String verifyToken = random();
        verifyTokens.put(verifyToken, new Object[]{mobile, now()});
        JsonObject out = code("00000");
        out.addProperty("msg", "success");
        out.addProperty("tel", mobile.substring(0, 3) + "****" + mobile.substring(7));
        out.addProperty("verify_token", verifyToken);
        out.addProperty("verify_order_id", String.valueOf(b.id()));
        return out;
    }
}
