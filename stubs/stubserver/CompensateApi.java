/*
 * Stand-in for the compensation ("考不过补偿") endpoints of the app's server (api.example/app/refund/):
 * keeps each user's claims (a user's first request gives them their own copy of the claims in
 * data/compensate.json, with order numbers of their own), lists them by page, returns one by order
 * number and stores an application, which moves the claim from state 1 (may apply) to 2 (under
 * review).
 */
package stubserver;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CompensateApi {
    public static final int SUCCESS = 1000;
    public static final int STATE_CAN_APPLY = 1;
    public static final int STATE_UNDER_REVIEW = 2;

    /** Claims by guid, in the order the list shows them. */
    private static final Map<String, List<Map<String, Object>>> CLAIMS = new LinkedHashMap<>();

    public static void register(StubServer s) {
        s.route("/app/refund/effectiveOrders", r -> {
            List<Map<String, Object>> claims = claimsOf(s, r.param("guid"));
            int pageNo = intParam(r.param("pageNo"), 1);
            int pageSize = intParam(r.param("pageSize"), 20);
            List<Map<String, Object>> page = new ArrayList<>();
            synchronized (CLAIMS) {
                for (int i = (pageNo - 1) * pageSize; i >= 0 && i < claims.size() && i < pageNo * pageSize; i++) {
                    page.add(listItem(claims.get(i)));
                }
            }
            return answer(SUCCESS, "", page);
        });
        s.route("/app/refund/refundDetail", r -> {
            Map<String, Object> claim = findClaim(r.param("orderNo"));
            if (claim == null || !String.valueOf(claim.get("course")).equals(r.param("course"))) {
                return answer(1004, "订单不存在", null);
            }
            return answer(SUCCESS, "", claim);
        });
        s.route("/app/refund/applyRefund", r -> {
            Map<String, Object> claim = findClaim(r.param("orderNo"));
            if (claim == null || !String.valueOf(claim.get("guid")).equals(String.valueOf(r.param("guid")))) {
                return answer(1004, "订单不存在", null);
            }
            synchronized (CLAIMS) {
                if (((Number) claim.get("state")).intValue() != STATE_CAN_APPLY) {
                    return answer(1005, "该订单已申请补偿", null);
                }
                for (String field : new String[]{"name", "idCardNum", "alipayAccount", "password122"}) {
                    String value = r.param(field);
                    if (value == null || value.trim().isEmpty()) {
                        return answer(1001, "请填写完整的信息", null);
                    }
                }
                for (String field : new String[]{"name", "idCardNum", "alipayAccount", "password122"}) {
                    claim.put(field, r.param(field));
                }
                claim.put("state", STATE_UNDER_REVIEW);
                claim.put("applyRefundTs", System.currentTimeMillis());
                return answer(SUCCESS, "", claim);
            }
        });
    }

    /** The user's claims; on the user's first request a copy of the data file's claims. */
    public static List<Map<String, Object>> claimsOf(StubServer s, String guid) {
        String key = guid == null ? "" : guid;
        synchronized (CLAIMS) {
            List<Map<String, Object>> claims = CLAIMS.get(key);
            if (claims == null) {
                claims = s.gson.fromJson(StubServer.data("compensate.json"),
                        new TypeToken<List<LinkedHashMap<String, Object>>>() { }.getType());
                int userNo = CLAIMS.size() + 1;
                for (Map<String, Object> claim : claims) {
                    claim.put("orderNo", claim.get("orderNo") + "-" + userNo);
                    claim.put("guid", key);
                    claim.put("state", ((Number) claim.get("state")).intValue());
                }
                CLAIMS.put(key, claims);
            }
            return claims;
        }
    }

    private static Map<String, Object> findClaim(String orderNo) {
        synchronized (CLAIMS) {
            for (List<Map<String, Object>> claims : CLAIMS.values()) {
                for (Map<String, Object> claim : claims) {
                    if (claim.get("orderNo").equals(orderNo)) {
                        return claim;
                    }
                }
            }
        }
        return null;
    }

    /** The fields of a claim the list shows (CompensateBean). */
    private static Map<String, Object> listItem(Map<String, Object> claim) {
        Map<String, Object> item = new LinkedHashMap<>();
        for (String field : new String[]{"orderNo", "refundAmount", "course", "rechargeTs", "expiryTs", "state"}) {
            item.put(field, claim.get(field));
        }
        return item;
    }

    static int intParam(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    static Map<String, Object> answer(int code, String msg, Object data) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", code);
        out.put("msg", msg);
        out.put("data", data);
        return out;
    }
}
