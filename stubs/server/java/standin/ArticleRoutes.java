/*
 * Part of the backend stand-in (see StandInServer): the article feeds, search, shake, the article detail and the
 * reader's likes, favourites, follows and reports.
 */
package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ArticleRoutes {
    private ArticleRoutes() {
    }

    static void register(StandInServer s) {
        s.on("GET", "recommend/list", r -> Store.page(items(s, r.user(), s.store.approved()), r.intParam("pn", 1)));
        s.on("GET", "follow/list", r -> {
            Store.User viewer = r.user();
            List<Store.Article> list = new ArrayList<>();
            for (Store.Article a : s.store.approved()) {
                if (viewer != null && viewer.follows.contains(a.userId)) {
                    list.add(a);
                }
            }
            return Store.page(items(s, viewer, list), r.intParam("pn", 1));
        });
        s.on("GET", "hotspot/list", r -> {
            List<Store.Article> list = s.store.approved();
            list.sort(Comparator.comparingInt((Store.Article a) -> a.likes.size() + a.favorites.size() + a.downloadCount).reversed());
            return Store.page(items(s, r.user(), list), r.intParam("pn", 1));
        });
        s.on("GET", "search/articles", r -> {
            String text = r.required("text").toLowerCase(Locale.ROOT);
            List<Store.Article> list = new ArrayList<>();
            for (Store.Article a : s.store.approved()) {
                if (a.title.toLowerCase(Locale.ROOT).contains(text) || a.text.toLowerCase(Locale.ROOT).contains(text)) {
                    list.add(a);
                }
            }
            return items(s, r.user(), list);
        });
        s.on("GET", "shake/next", r -> {
            Store.User viewer = r.user();
            String key = viewer == null ? "" : viewer.uid;
            List<Store.Article> list = s.store.approved();
            if (list.size() > 1) {
                list.removeIf(a -> a.articleId.equals(s.store.lastShake.get(key)));
            }
            if (list.isEmpty()) {
                return null;
            }
            Store.Article article = list.get(s.store.randomInt(list.size()));
            s.store.lastShake.put(key, article.articleId);
            return s.store.articleItem(article, viewer, s);
        });
        s.on("GET", "article/detail", r -> {
            Store.User viewer = r.user();
            Store.Article a = visible(s, viewer, r.required("articleId"));
            if (viewer != null) {
                viewer.browsed.add(a.articleId);
            }
            Map<String, Object> detail = s.store.articleItem(a, viewer, s);
            detail.put("vipFee", a.vipFee);
            detail.put("vipDiscount", a.fee == 0 ? 1.0 : (double) a.vipFee / a.fee);
            detail.put("feeTags", a.fee == 0 ? List.of("免费")
                    : List.of(a.fee + "美豆", a.vipFee == 0 ? "会员免费" : "会员" + a.vipFee + "美豆"));
            return detail;
        });
        s.on("POST", "like/add/article", r -> {
            Store.User user = r.requireMember();
            visible(s, user, r.required("articleId")).likes.add(user.uid);
            return true;
        });
        s.on("POST", "like/delete/article", r -> {
            Store.User user = r.requireMember();
            visible(s, user, r.required("articleId")).likes.remove(user.uid);
            return true;
        });
        s.on("POST", "favorite/add/article", r -> {
            Store.User user = r.requireMember();
            visible(s, user, r.required("articleId")).favorites.add(user.uid);
            return true;
        });
        s.on("POST", "favorite/delete/article", r -> {
            Store.User user = r.requireMember();
            visible(s, user, r.required("articleId")).favorites.remove(user.uid);
            return true;
        });
        s.on("POST", "follow/add", r -> {
            Store.User user = r.requireMember();
            String userId = r.required("userId");
            if (!s.store.users.containsKey(userId)) {
                throw new StandInServer.ApiError(404, "用户不存在");
            }
            if (userId.equals(user.uid)) {
                throw new StandInServer.ApiError(400, "不能关注自己");
            }
            user.follows.add(userId);
            return true;
        });
        s.on("POST", "follow/delete", r -> {
            Store.User user = r.requireMember();
            user.follows.remove(r.required("userId"));
            return true;
        });
        s.on("POST", "article/report", r -> {
            Store.User user = r.requireMember();
            Store.Article a = visible(s, user, r.required("articleId"));
            String reason = r.required("reason");
            if (reason.length() > 250) {
                throw new StandInServer.ApiError(400, "描述内容不能超过250个字");
            }
            Store.Report report = new Store.Report();
            report.articleId = a.articleId;
            report.userId = user.uid;
            report.reason = reason;
            report.logTime = System.currentTimeMillis();
            s.store.reports.add(report);
            return true;
        });
    }

    /** Articles as DTOArticleItem for the viewer. */
    static List<Map<String, Object>> items(StandInServer s, Store.User viewer, List<Store.Article> articles) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Article a : articles) {
            list.add(s.store.articleItem(a, viewer, s));
        }
        return list;
    }

    /** An article the viewer may see: approved, their own, or any for an operator. */
    static Store.Article visible(StandInServer s, Store.User viewer, String articleId) throws StandInServer.ApiError {
        Store.Article a = s.store.articles.get(articleId);
        if (a == null || a.state != 1 && (viewer == null || !viewer.uid.equals(a.userId) && !"30".equals(viewer.roleCode))) {
            throw new StandInServer.ApiError(404, "文章不存在");
        }
        return a;
    }
}
