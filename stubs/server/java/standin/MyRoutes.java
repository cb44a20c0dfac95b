/*
 * Part of the backend stand-in (see StandInServer): the caller's profile, avatar, overview and VIP state, and the
 * lists of the articles the caller liked or favourited.
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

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
            overview.put("downloadCount", user.downloads);
            overview.put("followCount", user.follows.size());
            overview.put("fansCount", fans);
            overview.put("browseCount", user.browsed.size());
            return overview;
        });
        s.on("POST", "my/update/info", r -> {
            Store.User user = r.requireMember();
            user.nickname = r.required("nickname");
            // An absent field, or height 0, leaves the value unchanged.
            if (r.param("gender") != null) {
                user.gender = r.param("gender");
            }
            if (r.param("birthday") != null) {
                user.birthday = r.param("birthday");
            }
            if (r.intParam("height", 0) > 0) {
                user.height = r.intParam("height", 0);
            }
            return true;
        });
        s.on("POST", "my/update/avatar", r -> {
            updateAvatar(s, r);
            return true;
        });
        s.on("POST", "my/avatar/update", r -> s.fileUrl(updateAvatar(s, r).avatar));
        s.on("GET", "like/list", r -> articles(s, r, a -> a.likes));
        s.on("GET", "favorite/list", r -> articles(s, r, a -> a.favorites));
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

    /** Stores the avatarFile part as the caller's new avatar (a new file, so a new URL). */
    private static Store.User updateAvatar(StandInServer s, StandInServer.Request r) throws StandInServer.ApiError {
        Store.User user = r.requireMember();
        List<StandInServer.Part> files = r.files("avatarFile");
        if (files.isEmpty() || files.get(0).bytes.length == 0) {
            throw new StandInServer.ApiError(400, "缺少头像图片");
        }
        byte[] bytes = files.get(0).bytes;
        boolean png = bytes.length > 3 && bytes[0] == (byte) 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
        boolean webp = bytes.length > 11 && bytes[8] == 'W' && bytes[9] == 'E' && bytes[10] == 'B' && bytes[11] == 'P';
        user.avatar = png ? s.store.putFile("avatar.png", "image/png", bytes)
                : webp ? s.store.putFile("avatar.webp", "image/webp", bytes)
                : s.store.putFile("avatar.jpg", "image/jpeg", bytes);
        return user;
    }

    /** One page of the articles whose like or favourite set holds the caller, newest first. */
    private static Map<String, Object> articles(StandInServer s, StandInServer.Request r,
                                                Function<Store.Article, Set<String>> set) throws StandInServer.ApiError {
        Store.User user = r.requireMember();
        List<Map<String, Object>> items = new ArrayList<>();
        for (Store.Article a : s.store.articles.values()) {
            if (set.apply(a).contains(user.uid)) {
                items.add(0, s.store.articleItem(a, user, s));
            }
        }
        return Store.page(items, r.intParam("pn", 1));
    }

    /** Takes the caller out of the article's like or favourite set (true also when not in it). */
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
