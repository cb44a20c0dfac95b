/*
 * Part of the backend stand-in (see StandInServer): wallet, coin and VIP prices, orders and payment parameters.
 * WeChat Pay and Alipay are billing services and are not rebuilt: orders stay PENDING until a test settles one
 * through the /_test/pay/settle hook (or Store.settleOrder); the stand-in never settles by itself.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class WalletRoutes {
    /** The stand-in's signing key; the payment services' real keys are not to be had. */
    private static final byte[] STUB_KEY = "stand-in-pay-key".getBytes(StandardCharsets.UTF_8);

    private WalletRoutes() {
    }

    static void register(StandInServer s) {
        s.on("GET", "wallet/info", r -> {
            Store.User user = r.requireMember();
            Map<String, Object> wallet = new LinkedHashMap<>();
            wallet.put("amount", user.coins);
            wallet.put("sysAmount", user.sysCoins);
            return wallet;
        });
        s.on("GET", "wallet/logs", r -> {
            Store.User user = r.requireMember();
            List<Store.WalletLog> logs = new ArrayList<>();
            for (Store.WalletLog log : s.store.walletLogs) {
                if (log.userId.equals(user.uid)) {
                    logs.add(0, log);
                }
            }
            return Store.page(logs, r.intParam("pn", 1));
        });
        s.on("GET", "wallet/coin/prices", r -> {
            r.requireUser();
            return prices(s, "coinPrices");
        });
        s.on("GET", "vip/prices", r -> {
            r.requireUser();
            return prices(s, "vipPrices");
        });
        s.on("POST", "order/coin/add", r -> {
            Store.Order order = addOrder(s, r.requireMember(), "coin", price(s, "coinPrices", r.required("priceId")));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("orderId", order.orderId);
            result.put("coinCount", order.coinCount);
            result.put("price", order.price);
            return result;
        });
        s.on("POST", "order/vip/add", r -> {
            Store.Order order = addOrder(s, r.requireMember(), "vip", price(s, "vipPrices", r.required("priceId")));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("orderId", order.orderId);
            result.put("monthCount", order.monthCount);
            result.put("price", order.price);
            return result;
        });
        s.on("POST", "pay/wx/params", r -> {
            Store.Order order = pendingOrder(s, r.requireMember(), r.required("orderId"));
            Map<String, String> params = new TreeMap<>();
            params.put("appId", "YOUR_WX_APP_ID");
            params.put("partnerId", "stand-in-partner");
            params.put("prepayId", "wx" + order.orderId + s.store.newToken().substring(0, 12));
            params.put("nonceStr", s.store.newToken());
            params.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            params.put("packageVal", "Sign=WXPay");
            params.put("sign", sign(join(params)));
            return params;
        });
        s.on("POST", "pay/zfb/params", r -> {
            Store.Order order = pendingOrder(s, r.requireMember(), r.required("orderId"));
            Map<String, String> params = new TreeMap<>();
            params.put("app_id", "stand-in-app");
            params.put("biz_content", "{\"out_trade_no\":\"" + order.orderId + "\",\"total_amount\":\""
                    + String.format("%d.%02d", order.price / 100, order.price % 100) + "\",\"subject\":\""
                    + ("vip".equals(order.kind) ? order.monthCount + "个月会员" : order.coinCount + "美豆") + "\"}");
            params.put("charset", "utf-8");
            params.put("method", "alipay.trade.app.pay");
            // Alipay's own app-pay requests are signed with RSA or RSA2 using the merchant's
            // private key, while this stub signs the sorted parameters with HMAC-SHA256 over its
            // fixed key.
            params.put("sign_type", "HMAC-SHA256");
            // Alipay expects timestamp as a date-time text in the form yyyy-MM-dd HH:mm:ss,
            // whereas this stub sends Unix seconds.
            params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            params.put("version", "1.0");
            StringBuilder orderInfo = new StringBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                orderInfo.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8)).append('&');
            }
            orderInfo.append("sign=").append(sign(join(params)));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("orderInfo", orderInfo.toString());
            return result;
        });
        s.hook("pay/settle", r -> s.store.settleOrder(r.required("orderId")));
    }

    /** A price list from the seed, ordered by sort (the app does not sort). */
    private static List<JsonObject> prices(StandInServer s, String list) {
        List<JsonObject> prices = new ArrayList<>();
        for (JsonElement e : s.store.seed.getAsJsonArray(list)) {
            prices.add(e.getAsJsonObject());
        }
        prices.sort(Comparator.comparingInt(p -> p.get("sort").getAsInt()));
        return prices;
    }

    private static JsonObject price(StandInServer s, String list, String priceId) throws StandInServer.ApiError {
        for (JsonObject p : prices(s, list)) {
            if (p.get("priceId").getAsString().equals(priceId)) {
                return p;
            }
        }
        throw new StandInServer.ApiError(400, "价格不存在");
    }

    private static Store.Order addOrder(StandInServer s, Store.User user, String kind, JsonObject price) {
        Store.Order order = new Store.Order();
        order.orderId = s.store.newId("o");
        order.userId = user.uid;
        order.kind = kind;
        order.coinCount = price.has("coinCount") ? price.get("coinCount").getAsInt() : 0;
        order.monthCount = price.has("monthCount") ? price.get("monthCount").getAsInt() : 0;
        order.price = price.get(price.get("lto").getAsInt() == 1 ? "discountPrice" : "originalPrice").getAsInt();
        s.store.orders.put(order.orderId, order);
        return order;
    }

    private static Store.Order pendingOrder(StandInServer s, Store.User user, String orderId) throws StandInServer.ApiError {
        Store.Order order = s.store.orders.get(orderId);
        if (order == null || !order.userId.equals(user.uid)) {
            throw new StandInServer.ApiError(400, "订单不存在");
        }
        if (!"PENDING".equals(order.state)) {
            throw new StandInServer.ApiError(400, "订单已支付");
        }
        return order;
    }

    private static String join(Map<String, String> sorted) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            text.append(text.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        return text.toString();
    }

    private static String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(STUB_KEY, "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
