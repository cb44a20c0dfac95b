/*
 * Part of the backend stand-in (see StandInServer): the caller's profile, overview and VIP state.
 */
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

final class MyRoutes {
    private MyRoutes() {
    }

    static void register(StandInServer s) {
        s.on("GET", "my/info", r -> myInfo(s, r.requireUser()));
        s.on("GET", "my/overview", r -> {
            Store.User user = r.requireUser();
            int likes = 0;
            int favorites = 0;
            int fans = 0;
            for (Store.Article a : s.store.articles.values()) {
                likes += a.likes.contains(user.uid) ? 1 : 0;
                favorites += a.favorites.contains(user.uid) ? 1 : 0;
            }
            for (Store.User u : s.store.users.values()) {
                fans += u.follows.contains(user.uid) ? 1 : 0;
            }
            Map<String, Object> overview = new LinkedHashMap<>();
            overview.put("userId", user.uid);
            overview.put("likeCount", likes);
            overview.put("favCount", favorites);
            overview.put("downloadCount", 0);
            overview.put("followCount", user.follows.size());
            overview.put("fansCount", fans);
            overview.put("browseCount", 0);
            return overview;
        });
        s.on("GET", "my/vip", r -> {
            Store.User user = r.requireUser();
            Map<String, Object> vip = new LinkedHashMap<>();
            vip.put("userId", user.uid);
            vip.put("startTime", user.vipStart);
            vip.put("endTime", user.vipEnd);
            vip.put("isVip", user.vipEnd > System.currentTimeMillis());
            return vip;
        });
    }

    static Map<String, Object> myInfo(StandInServer s, Store.User user) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("uid", user.uid);
        info.put("nickname", user.nickname);
        info.put("gender", user.gender);
        info.put("birthday", user.birthday);
        info.put("height", user.height);
        info.put("avatar", user.avatar == null || user.avatar.isEmpty() ? "" : s.fileUrl(user.avatar));
        return info;
    }
}
