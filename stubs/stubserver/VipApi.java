/*
 * Stand-in for the VIP and order server (com.alvania.book.business.vip.network.VipDataRepository:
 * app/vip/checkVip, queryVipInfo, getVipPrice, getPayWays, getVipRule, requestAliPayOrder,
 * requestWeChatPayOrder, submitFeedback). Prices and pay ways come from data/vip.json. It holds the
 * private half of an RSA key pair made at start and publishes the public half as the app's setting
 * (RSAClientUtil.PUBLIC_KEY_SETTING); the order calls read the encrypted pay parameters with it.
 * Membership comes only from orders this server saw paid: the Alipay order names alipayNotify as
 * its notify_url, where a paid order is reported (trade_status TRADE_SUCCESS), the way Alipay's
 * server notifies the app's server. The Alipay stand-in reports one only when a test set it paid,
 * so a run stays unpaid.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

public class VipApi {
    /** The setting the app reads its RSA public key from (RSAClientUtil.PUBLIC_KEY_SETTING). */
    private static final String PUBLIC_KEY_SETTING = "app.rsa.public_key";
    private static final String BASE = "/app/vip/";
    /** The smallest PNG (1x1, transparent), served as the rule banner. */
    private static final String BANNER_PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=";

    /** One order as the server keeps it. */
    public static class Order {
        public String orderId;
        public String guid;
        public int typeId;
        public int amount;
        public boolean paid;
        public long paidTs;
        public long expiryTs;
    }

    public static final Map<String, Order> ORDERS = new ConcurrentHashMap<>();
    public static final List<Map<String, String>> FEEDBACK = new ArrayList<>();
    private static PrivateKey privateKey;
    private static JsonObject data;

    public static void register(StubServer s) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        privateKey = pair.getPrivate();
        System.setProperty(PUBLIC_KEY_SETTING, Base64.getEncoder().encodeToString(pair.getPublic().getEncoded()));
        data = JsonParser.parseString(StubServer.data("vip.json")).getAsJsonObject();

        s.route(BASE + "checkVip", r -> {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("result", membership(r.param("guid")) != null);
            return QuestionApi.ok(result);
        });
        s.route(BASE + "queryVipInfo", r -> {
            Order order = membership(r.param("guid"));
            if (order == null) return fail(1002, "非会员");
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("guid", order.guid);
            info.put("createTs", order.paidTs);
            info.put("updateTs", order.paidTs);
            info.put("expiryTs", order.expiryTs);
            return QuestionApi.ok(info);
        });
        s.route(BASE + "getVipPrice", r -> {
            Map<String, Object> price = new LinkedHashMap<>();
            price.put("list", data.getAsJsonArray("prices"));
            return QuestionApi.ok(price);
        });
        s.route(BASE + "getPayWays", r -> {
            Map<String, Object> ways = new LinkedHashMap<>();
            ways.put("payWayList", data.getAsJsonArray("payWays"));
            return QuestionApi.ok(ways);
        });
        s.route(BASE + "banner.png", r -> {
            r.contentType = "image/png";
            return Base64.getDecoder().decode(BANNER_PNG);
        });
        s.route(BASE + "getVipRule", r -> {
            Map<String, Object> material = new LinkedHashMap<>();
            material.put("vipType", "image");
            material.put("vipUrl", s.url() + BASE + "banner.png");
            Map<String, Object> rule = new LinkedHashMap<>();
            rule.put("ruleId", "1");
            rule.put("material", material);
            return QuestionApi.ok(rule);
        });
        s.route(BASE + "requestAliPayOrder", r -> {
            Order order = newOrder(r, "alipay");
            if (order == null) return fail(1003, "参数错误");
            Map<String, Object> pay = new LinkedHashMap<>();
            pay.put("orderId", order.orderId);
            pay.put("orderInfo", "out_trade_no=" + order.orderId + "&total_amount=" + (order.amount / 100.0)
                    + "&subject=vip" + order.typeId + "&notify_url=" + URLEncoder.encode(s.url() + BASE + "alipayNotify", StandardCharsets.UTF_8));
            return QuestionApi.ok(pay);
        });
        s.route(BASE + "alipayNotify", r -> {
            Order order = ORDERS.get(String.valueOf(r.param("out_trade_no")));
            if (order == null || !"TRADE_SUCCESS".equals(r.param("trade_status"))) return "failure";
            if (!order.paid) {
                JsonObject plan = plan(order.typeId); // none for a wallet recharge
                int days = plan == null ? -1 : plan.get("duration").getAsInt();
                order.paidTs = System.currentTimeMillis();
                order.expiryTs = days == -1 ? -1 : order.paidTs + days * 86400000L;
                order.paid = true;
            }
            return "success";
        });
        s.route(BASE + "requestWeChatPayOrder", r -> {
            Order order = newOrder(r, "wechat");
            if (order == null) return fail(1003, "参数错误");
            Map<String, Object> pay = new LinkedHashMap<>();
            pay.put("appid", data.get("wechatAppId").getAsString());
            pay.put("partnerid", data.get("wechatPartnerId").getAsString());
            pay.put("prepayid", order.orderId);
            pay.put("package", "Sign=WXPay");
            pay.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.put("sign", Integer.toHexString((order.orderId + order.amount).hashCode()));
            return QuestionApi.ok(pay);
        });
        s.route(BASE + "submitFeedback", r -> {
            Map<String, String> feedback = new LinkedHashMap<>(r.params);
            synchronized (FEEDBACK) {
                FEEDBACK.add(feedback);
            }
            return QuestionApi.ok(true);
        });
    }

    /** The guid's paid order that still runs (permanent or not yet expired), or null. */
    private static Order membership(String guid) {
        long now = System.currentTimeMillis();
        for (Order order : ORDERS.values()) {
            // typeId 0 is a wallet recharge, not a VIP plan
            if (order.paid && order.typeId != 0 && order.guid.equals(String.valueOf(guid)) && (order.expiryTs == -1 || order.expiryTs > now)) {
                return order;
            }
        }
        return null;
    }

    /**
     * Reads the RSA-encrypted pay parameters {guid, amount, moduleId, custom:{typeId,...}} and
     * keeps a new unpaid order for them, or returns null when they don't decrypt or the amount is
     * not the price of the plan.
     */
    private static Order newOrder(StubServer.Request r, String channel) {
        JsonObject params;
        try {
            params = JsonParser.parseString(decrypt(r.param("blackParams"))).getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
        JsonObject custom = JsonParser.parseString(params.get("custom").getAsString()).getAsJsonObject();
        Order order = new Order();
        order.orderId = channel + System.nanoTime();
        order.guid = params.has("guid") ? params.get("guid").getAsString() : "";
        order.amount = params.get("amount").getAsInt();
        order.typeId = custom.has("typeId") && !custom.get("typeId").getAsString().isEmpty() ? custom.get("typeId").getAsInt() : 0;
        if (order.typeId != 0 && price(order.typeId) != order.amount) {
            return null;
        }
        ORDERS.put(order.orderId, order);
        return order;
    }

    private static String decrypt(String text) throws Exception {
        byte[] data = Base64.getDecoder().decode(text);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        // A 2048-bit key encrypts each block into 256 bytes.
        int block = 256;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += block) {
            out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static int price(int typeId) {
        JsonObject plan = plan(typeId);
        return plan == null ? -1 : plan.get("price").getAsInt();
    }

    private static JsonObject plan(int typeId) {
        JsonArray prices = data.getAsJsonArray("prices");
        for (JsonElement e : prices) {
            if (e.getAsJsonObject().get("typeId").getAsInt() == typeId) return e.getAsJsonObject();
        }
        return null;
    }

    private static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", code);
        result.put("msg", msg);
        return result;
    }
}
