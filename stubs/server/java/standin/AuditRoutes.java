/*
 * Part of the backend stand-in (see StandInServer): auditing, for operators (role "30") only. The queue of pending
 * articles, the audited ones, an operator's verdict (which sets the article's state and writes its audit log) and
 * re-tagging an article's topics.
 */
package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class AuditRoutes {
    private AuditRoutes() {
    }

    static void register(StandInServer s) {
        s.on("GET", "audit/articles", r -> {
            Store.User operator = PublishRoutes.operator(r);
            List<Store.Article> list = new ArrayList<>();
            for (Store.Article a : s.store.articles.values()) {
                if (a.state == 0) {
                    list.add(a);
                }
            }
            list.sort(Comparator.comparingLong((Store.Article a) -> a.logTime));
            return Store.page(ArticleRoutes.items(s, operator, list), r.intParam("pn", 1));
        });
        s.on("GET", "audit/history", r -> {
            Store.User operator = PublishRoutes.operator(r);
            String text = r.param("text") == null ? "" : r.param("text").trim().toLowerCase(Locale.ROOT);
            List<Store.Article> list = new ArrayList<>();
            for (Store.Article a : s.store.articles.values()) {
                if ((a.state == 1 || a.state == 2) && (a.title.toLowerCase(Locale.ROOT).contains(text)
                        || a.text.toLowerCase(Locale.ROOT).contains(text))) {
                    list.add(a);
                }
            }
            // The latest verdict first.
            list.sort(Comparator.comparingLong((Store.Article a) -> a.auditLog.get(a.auditLog.size() - 1).time).reversed());
            return Store.page(ArticleRoutes.items(s, operator, list), r.intParam("pn", 1));
        });
        s.on("POST", "audit/submit", r -> {
            PublishRoutes.operator(r);
            Store.Article a = article(s, r);
            String flag = r.required("flag");
            if (!flag.equals("Y") && !flag.equals("N")) {
                throw new StandInServer.ApiError(400, "审核结果不正确");
            }
            s.store.addAuditLog(a, flag.equals("Y") ? 1 : 2, r.param("remark") == null ? "" : r.param("remark").trim());
            a.updateTime = System.currentTimeMillis();
            return true;
        });
        s.on("POST", "audit/update/topics", r -> {
            PublishRoutes.operator(r);
            Store.Article a = article(s, r);
            a.topics = PublishRoutes.topicCodes(s, r);
            a.updateTime = System.currentTimeMillis();
            return true;
        });
    }

    private static Store.Article article(StandInServer s, StandInServer.Request r) throws StandInServer.ApiError {
        Store.Article a = s.store.articles.get(r.required("articleId"));
        if (a == null) {
            throw new StandInServer.ApiError(404, "文章不存在");
        }
        return a;
    }
}
