/*
 * Part of the backend stand-in (see StandInServer): feedback, sharing the app and the caller's invitation.
 */
package standin;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class ShareRoutes {
    private ShareRoutes() {
    }

    static void register(StandInServer s) {
        s.on("POST", "feedback/add", r -> {
            Store.User user = r.requireUser();
            String content = r.required("content");
            if (content.length() > 250) {
                throw new StandInServer.ApiError(400, "填写内容不能超过250个字");
            }
            Map<String, Object> feedback = new LinkedHashMap<>();
            feedback.put("uid", user.uid);
            feedback.put("content", content);
            feedback.put("time", System.currentTimeMillis());
            s.store.feedback.add(feedback);
            return true;
        });
        s.on("GET", "share/summary", r -> {
            r.requireUser();
            Map<String, Object> summary = new LinkedHashMap<>();
            summary.put("rewardDescription", config(s).get("rewardDescription").getAsString());
            return summary;
        });
        s.on("GET", "share/info", r -> {
            String url = inviteUrl(s, r.requireMember());
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("title", config(s).get("title").getAsString());
            info.put("description", config(s).get("description").getAsString());
            info.put("shareUrl", url);
            info.put("shareChannel", r.required("shareChannel"));
            return info;
        });
        s.on("GET", "invitation/info", r -> {
            Store.User user = r.requireMember();
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("userId", user.uid);
            info.put("invitationCode", s.store.invitationCode(user));
            info.put("qrCodeUrl", inviteUrl(s, user));
            info.put("rewardDescription", config(s).get("invitationReward").getAsString());
            return info;
        });
    }

    private static JsonObject config(StandInServer s) {
        return s.store.seed.getAsJsonObject("share");
    }

    /** The invitation page, carrying the user's invitation code. */
    private static String inviteUrl(StandInServer s, Store.User user) {
        return s.origin() + config(s).get("page").getAsString() + "?invitationCode=" + s.store.invitationCode(user);
    }
}
