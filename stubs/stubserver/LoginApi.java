/*
 * Stand-in for the sign-in server (user-api.example/open-platform-user/): tourist accounts per
 * device, phone accounts, SMS / image codes and their checks, tourist-to-phone binding, user info,
 * token check and logout, and the app's login feature flags. Every answer is
 * {"code": 0 or an error code, "msg", "data"}. The last code "sent" is kept in lastSentCode, as a
 * phone would show it.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class LoginApi {
    private static final String BASE = "/open-platform-user/";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The feature flag the server gives apps: one-click login on or off. */
    public static volatile boolean oneClickLogin = false;
    /** The last code sent (SMS or image). */
    public static volatile String lastSentCode;

    public static class User {
        public String guid;
        public String token;
        public String phone;
        public String nickName;
        public String avatarUrl;
    }

    private static class Code {
        String phone;
        String code;
        boolean verified;
    }

    public static final Map<String, User> USERS = new ConcurrentHashMap<>();
    private static final Map<String, String> DEVICE_GUID = new ConcurrentHashMap<>();
    private static final Map<String, String> PHONE_GUID = new ConcurrentHashMap<>();
    private static final Map<String, Code> CODES = new ConcurrentHashMap<>();

    public static void register(StubServer s) {
        s.route(BASE + "user/login/way", r -> {
            if (empty(r.param("appId")) || empty(r.param("configId"))) return fail(1001, "unknown app");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("oneClickLogin", oneClickLogin);
            data.put("extraLogin", false);
            return ok(data);
        });
        s.route(BASE + "user/login/visitor", r -> {
            if (empty(r.param("appId"))) return fail(1001, "unknown app");
            String device = r.param("deviceId");
            if (empty(device)) return fail(1002, "deviceId required");
            String guid = DEVICE_GUID.computeIfAbsent(device, d -> newUser(null, "游客" + d.substring(0, Math.min(4, d.length()))).guid);
            return ok(signIn(USERS.get(guid)));
        });
        s.route(BASE + "message/verify/code", r -> {
            String phone = r.param("phone");
            if (!isPhone(phone)) return fail(1002, "手机号格式错误");
            return ok(requestId(sendCode(phone, String.format("%06d", RANDOM.nextInt(1000000)))));
        });
        s.route(BASE + "kaptcha/kaptcha", r -> {
            String code = Integer.toString(1000 + RANDOM.nextInt(9000));
            String id = sendCode(r.param("phone"), code);
            Map<String, Object> data = requestId(id);
            data.put("image", Base64.getEncoder().encodeToString(code.getBytes(StandardCharsets.UTF_8)));
            return ok(data);
        });
        s.route(BASE + "kaptcha/verify", r -> {
            Code code = CODES.get(String.valueOf(r.param("requestId")));
            if (code == null || !code.code.equals(r.param("captcha"))) return fail(1004, "验证码错误");
            code.verified = true;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("verified", true);
            return ok(data);
        });
        s.route(BASE + "user/login/phoneCode", r -> {
            String phone = r.param("phone");
            if (!empty(r.param("password"))) return fail(1005, "password login is not open");
            if (!isPhone(phone)) return fail(1002, "手机号格式错误");
            if (!checkPhoneCode(phone, r.param("captcha"))) return fail(1004, "验证码错误");
            return ok(signIn(phoneUser(phone)));
        });
        s.route(BASE + "user/login/oneClick", r -> {
            String token = r.param("loginToken");
            String phone = null;
            if (token != null && token.startsWith("jv1.")) {
                try {
                    phone = new String(Base64.getUrlDecoder().decode(token.substring(4)), StandardCharsets.UTF_8);
                } catch (IllegalArgumentException e) {
                    phone = null;
                }
            }
            if (!isPhone(phone)) return fail(1007, "one-click token invalid");
            return ok(signIn(phoneUser(phone)));
        });
        s.route(BASE + "user/visitor/bindPhone", r -> {
            User user = byToken(r);
            if (user == null) return fail(1006, "token invalid");
            Code code = CODES.get(String.valueOf(r.param("requestId")));
            if (code == null || !code.code.equals(r.param("captcha"))) return fail(1004, "验证码错误");
            String other = PHONE_GUID.get(code.phone);
            if (other != null && !other.equals(user.guid)) return fail(7002, "该手机号已绑定其他账号");
            CODES.remove(r.param("requestId"));
            user.phone = code.phone;
            PHONE_GUID.put(code.phone, user.guid);
            return ok(user);
        });
        s.route(BASE + "upload/imgUpload", r -> {
            if (r.body.isEmpty()) return fail(1002, "no file");
            return ok("https://img.example/avatar/" + UUID.randomUUID() + ".png");
        });
        s.route(BASE + "user/modify/info", r -> {
            User user = byToken(r);
            if (user == null) return fail(1006, "token invalid");
            if (!empty(r.param("nickName"))) user.nickName = r.param("nickName");
            if (!empty(r.param("avatarUrl"))) user.avatarUrl = r.param("avatarUrl");
            return ok(user);
        });
        s.route(BASE + "user/userInfo", r -> {
            User user = byToken(r);
            return user == null ? fail(1006, "token invalid") : ok(user);
        });
        s.route(BASE + "user/login/status", r -> {
            User user = byToken(r);
            if (user == null) return fail(1006, "token invalid");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("valid", true);
            return ok(data);
        });
        s.route(BASE + "user/logout", r -> {
            User user = byToken(r);
            if (user == null) return fail(1006, "token invalid");
            user.token = null;
            return ok(null);
        });
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    private static String sendCode(String phone, String value) {
        Code code = new Code();
        code.phone = phone;
        code.code = value;
        String id = UUID.randomUUID().toString();
        CODES.put(id, code);
        lastSentCode = value;
        return id;
    }

    /** The code typed for this phone, or a code of this phone already checked (used up here). */
    private static boolean checkPhoneCode(String phone, String typed) {
        for (Map.Entry<String, Code> e : CODES.entrySet()) {
            Code c = e.getValue();
            if (phone.equals(c.phone) && (c.verified || c.code.equals(typed))) {
                CODES.remove(e.getKey());
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> requestId(String id) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("requestId", id);
        return data;
    }

    private static User newUser(String phone, String nickName) {
        User user = new User();
        user.guid = UUID.randomUUID().toString().replace("-", "");
        user.phone = phone;
        user.nickName = nickName;
        USERS.put(user.guid, user);
        return user;
    }

    private static User phoneUser(String phone) {
        String guid = PHONE_GUID.computeIfAbsent(phone, p -> newUser(p, "用户" + p.substring(7)).guid);
        return USERS.get(guid);
    }

    private static User signIn(User user) {
        if (user.token == null) user.token = UUID.randomUUID().toString();
        return user;
    }

    private static User byToken(StubServer.Request r) {
        User user = USERS.get(String.valueOf(r.param("guid")));
        return user != null && user.token != null && user.token.equals(r.param("token")) ? user : null;
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", 0);
        out.put("msg", "ok");
        out.put("data", data);
        return out;
    }

    private static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", code);
        out.put("msg", msg);
        return out;
    }
}
