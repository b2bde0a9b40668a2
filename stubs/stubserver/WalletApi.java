/*
 * Stand-in for the driving-school wallet endpoints of the app's server (api.example/app/wallet/):
 * keeps each user's balance and flow records (a user starts with the balance and records of
 * data/wallet.json), lists the records by page and lists the recharge packages. Recharge orders
 * are made by the order server (VipApi: an order without a VIP plan, typeId 0); the wallet credits
 * one only when that server saw it paid.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WalletApi {
    private static final Map<String, Wallet> WALLETS = new LinkedHashMap<>();

    private static class Wallet {
        long balance;
        long createTs = System.currentTimeMillis();
        long updateTs = createTs;
        /** Newest first. */
        List<Map<String, Object>> records;
        final List<String> creditedOrders = new ArrayList<>();
    }

    public static void register(StubServer s) {
        s.route("/app/wallet/schoolWallet", r -> {
            Wallet wallet = walletOf(s, r.param("guid"));
            Map<String, Object> data = new LinkedHashMap<>();
            synchronized (WALLETS) {
                data.put("guid", r.param("guid"));
                data.put("amount", wallet.balance);
                data.put("createTs", wallet.createTs);
                data.put("updateTs", wallet.updateTs);
            }
            return CompensateApi.answer(CompensateApi.SUCCESS, "", data);
        });
        s.route("/app/wallet/flowRecord", r -> {
            Wallet wallet = walletOf(s, r.param("guid"));
            int page = CompensateApi.intParam(r.param("page"), 1);
            int size = CompensateApi.intParam(r.param("size"), 20);
            List<Map<String, Object>> out = new ArrayList<>();
            synchronized (WALLETS) {
                for (int i = (page - 1) * size; i >= 0 && i < wallet.records.size() && i < page * size; i++) {
                    out.add(wallet.records.get(i));
                }
            }
            return CompensateApi.answer(CompensateApi.SUCCESS, "", out);
        });
        s.route("/app/wallet/rechargeList", r -> {
            JsonObject data = new JsonObject();
            data.add("list", walletData(s).getAsJsonArray("rechargeList"));
            return CompensateApi.answer(CompensateApi.SUCCESS, "", data);
        });
    }

    /** The user's balance in hundredths. */
    public static long balance(StubServer s, String guid) {
        synchronized (WALLETS) {
            return walletOf(s, guid).balance;
        }
    }

    /**
     * Adds the user's recharge orders that were paid since the last look: the balance grows by
     * each one's amount (hundredths) and an "up" record is added. An order is credited once.
     */
    private static void creditPaidOrders(Wallet wallet, String guid) {
        for (VipApi.Order order : VipApi.ORDERS.values()) {
            if (!order.paid || order.typeId != 0 || !order.guid.equals(guid)
                    || order.amount <= 0 || wallet.creditedOrders.contains(order.orderId)) {
                continue;
            }
            wallet.creditedOrders.add(order.orderId);
            wallet.balance += order.amount;
            wallet.updateTs = order.paidTs;
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("id", order.orderId);
            record.put("opType", "up");
            record.put("amount", (long) order.amount);
            record.put("sim1", "");
            record.put("sim2", "");
            record.put("createTime", String.valueOf(order.paidTs));
            wallet.records.add(0, record);
        }
    }

    private static Wallet walletOf(StubServer s, String guid) {
        String key = guid == null ? "" : guid;
        synchronized (WALLETS) {
            Wallet wallet = WALLETS.get(key);
            if (wallet == null) {
                JsonObject data = walletData(s);
                wallet = new Wallet();
                wallet.balance = data.get("balance").getAsLong();
                wallet.records = s.gson.fromJson(data.get("records"),
                        new TypeToken<List<LinkedHashMap<String, Object>>>() { }.getType());
                for (Map<String, Object> record : wallet.records) {
                    record.put("amount", ((Number) record.get("amount")).longValue());
                }
                WALLETS.put(key, wallet);
            }
            creditPaidOrders(wallet, key);
            return wallet;
        }
    }

    private static JsonObject walletData(StubServer s) {
        return s.gson.fromJson(StubServer.data("wallet.json"), JsonObject.class);
    }
}
