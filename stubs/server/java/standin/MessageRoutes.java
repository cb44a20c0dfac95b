/*
 * Part of the backend stand-in (see StandInServer): the caller's messages, newest first, and their read state.
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MessageRoutes {
    private MessageRoutes() {
    }

    static void register(StandInServer s) {
        s.on("GET", "message/list", r -> {
            Store.User user = r.requireMember();
            List<Map<String, Object>> items = new ArrayList<>();
            for (Store.Message m : s.store.messages.values()) {
                if (m.userId.equals(user.uid)) {
                    items.add(item(m));
                }
            }
            items.sort((a, b) -> Long.compare((Long) b.get("logTime"), (Long) a.get("logTime")));
            return Store.page(items, r.intParam("pn", 1));
        });
        s.on("GET", "message/detail", r -> {
            Store.Message m = own(s, r);
            Map<String, Object> detail = item(m);
            detail.put("typeName", m.typeName);
            return detail;
        });
        s.on("POST", "message/update/read", r -> {
            own(s, r).state = 1;
            return true;
        });
    }

    /** The message msgId, if it was sent to the caller. */
    private static Store.Message own(StandInServer s, StandInServer.Request r) throws StandInServer.ApiError {
        Store.User user = r.requireMember();
        Store.Message m = s.store.messages.get(r.required("msgId"));
        if (m == null || !m.userId.equals(user.uid)) {
            throw new StandInServer.ApiError(404, "消息不存在");
        }
        return m;
    }

    private static Map<String, Object> item(Store.Message m) {
        Map<String, Object> dto = new LinkedHashMap<>();
        dto.put("id", m.id);
        dto.put("userId", m.userId);
        dto.put("type", m.type);
        dto.put("title", m.title);
        dto.put("msgContent", m.msgContent);
        dto.put("state", m.state);
        dto.put("logTime", m.logTime);
        return dto;
    }
}
