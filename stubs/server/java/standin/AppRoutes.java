/*
 * Part of the backend stand-in (see StandInServer): device registration, app parameters and version info.
 */
package standin;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class AppRoutes {
    private AppRoutes() {
    }

    static void register(StandInServer s) {
        s.on("POST", "app/update/device/info", r -> {
            JsonObject device = r.json(JsonObject.class);
            if (device == null || !device.has("deviceToken")) {
                throw new StandInServer.ApiError(400, "缺少设备信息");
            }
            device.addProperty("logTime", System.currentTimeMillis());
            s.store.devices.put(device.get("deviceToken").getAsString(), device);
            return true;
        });
        s.on("GET", "app/params", r -> {
            JsonObject seed = s.store.seed.getAsJsonObject("appParams");
            Map<String, Object> params = new LinkedHashMap<>();
            params.put("isShowAD", seed.get("isShowAD").getAsBoolean());
            params.put("activityPageUrl", s.publicOrigin() + seed.get("activityPage").getAsString());
            return params;
        });
        s.on("GET", "app/version/info", r -> {
            String channel = r.required("publishChannel");
            for (var e : s.store.seed.getAsJsonArray("versions")) {
                JsonObject v = e.getAsJsonObject();
                if (channel.equals(v.get("publishChannel").getAsString())) {
                    JsonObject info = v.deepCopy();
                    info.remove("publishChannel");
                    info.addProperty("pageUrl", s.origin() + v.get("pageUrl").getAsString());
                    info.addProperty("apkUrl", s.publicOrigin() + v.get("apkUrl").getAsString());
                    return info;
                }
            }
            return null;
        });
    }
}
