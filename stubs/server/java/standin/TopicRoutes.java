/*
 * Part of the backend stand-in (see StandInServer): topics, their article lists and the square.
 */
package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class TopicRoutes {
    /** Articles per topic on the square. */
    private static final int SQUARE_ARTICLES = 10;

    private TopicRoutes() {
    }

    static void register(StandInServer s) {
        s.on("GET", "topic/list", r -> topics(s, false));
        s.on("GET", "topic/hotspot/list", r -> topics(s, true));
        s.on("GET", "topic/articles", r -> Store.page(
                ArticleRoutes.items(s, r.user(), inTopic(s, r.required("topicCode"))), r.intParam("pn", 1)));
        s.on("GET", "article/list", r -> ArticleRoutes.items(s, r.user(), inTopic(s, r.required("topicCode"))));
        s.on("GET", "square/list", r -> {
            List<Map<String, Object>> square = new ArrayList<>();
            for (Store.Topic topic : sorted(s)) {
                List<Store.Article> articles = inTopic(s, topic.code);
                Map<String, Object> item = Store.topic(topic, s);
                item.put("articles", ArticleRoutes.items(s, r.user(),
                        articles.subList(0, Math.min(SQUARE_ARTICLES, articles.size()))));
                square.add(item);
            }
            return square;
        });
    }

    private static List<Store.Topic> sorted(StandInServer s) {
        List<Store.Topic> list = new ArrayList<>(s.store.topics.values());
        list.sort(Comparator.comparingInt(t -> t.sort));
        return list;
    }

    private static List<Map<String, Object>> topics(StandInServer s, boolean hotspotOnly) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Topic topic : sorted(s)) {
            if (!hotspotOnly || topic.hotspot) {
                list.add(Store.topic(topic, s));
            }
        }
        return list;
    }

    /** Approved articles of a topic, newest first. */
    private static List<Store.Article> inTopic(StandInServer s, String code) {
        List<Store.Article> list = new ArrayList<>();
        for (Store.Article a : s.store.approved()) {
            if (a.topics.contains(code)) {
                list.add(a);
            }
        }
        return list;
    }
}
