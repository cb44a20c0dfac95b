/*
 * Part of the backend stand-in (see StandInServer): publishing. Adding an article (pending until audited), the
 * author's own articles, deleting them, their audit status, topics and fee; adding topics; the operators' cover tool.
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PublishRoutes {
    private static final int MAX_IMAGES = 9;
    private static final int MAX_TOPICS = 6;
    private static final int MAX_TOPIC_NAME = 6;

    private PublishRoutes() {
    }

    static void register(StandInServer s) {
        s.on("POST", "article/add", r -> {
            Store.User user = r.requireMember();
            String title = r.required("title");
            String text = r.param("text") == null ? "" : r.param("text");
            List<StandInServer.Part> files = r.files("imgFile");
            if (files.size() > MAX_IMAGES) {
                throw new StandInServer.ApiError(400, "最多上传" + MAX_IMAGES + "张图片");
            }
            if (files.isEmpty() && text.isBlank()) {
                throw new StandInServer.ApiError(400, "请填写文案内容或者上传图片");
            }
            List<String> topics = topicCodes(s, r);
            int fee = fee(r);
            List<String> types = new ArrayList<>();
            for (StandInServer.Part part : files) {
                types.add(imageType(part.bytes));
            }
            Store.Article a = new Store.Article();
            a.articleId = s.store.newId("a");
            a.title = title;
            a.text = text;
            a.userId = user.uid;
            a.topics = topics;
            a.fee = fee;
            for (int i = 0; i < files.size(); i++) {
                a.images.add(s.store.putFile("image." + types.get(i).substring("image/".length()), types.get(i), files.get(i).bytes));
            }
            a.logTime = System.currentTimeMillis();
            a.updateTime = a.logTime;
            s.store.addAuditLog(a, 0, "");
            s.store.articles.put(a.articleId, a);
            return true;
        });
        s.on("GET", "myArticles/list", r -> Store.page(ArticleRoutes.items(s, r.user(), mine(s, r.requireUser())), r.intParam("pn", 1)));
        s.on("GET", "my/articles", r -> ArticleRoutes.items(s, r.user(), mine(s, r.requireUser())));
        s.on("POST", "article/delete", r -> {
            Store.Article a = owned(s, r);
            s.store.articles.remove(a.articleId);
            return true;
        });
        s.on("GET", "article/auditLog", r -> {
            Store.Article a = ArticleRoutes.visible(s, r.requireUser(), r.required("articleId"));
            if (a.auditLog.isEmpty()) {
                return null;
            }
            Store.AuditLog last = a.auditLog.get(a.auditLog.size() - 1);
            Map<String, Object> log = new LinkedHashMap<>();
            log.put("articleId", a.articleId);
            log.put("state", last.state);
            log.put("remark", last.remark);
            return log;
        });
        s.on("GET", "article/topics", r -> {
            Store.Article a = ArticleRoutes.visible(s, r.user(), r.required("articleId"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (String code : a.topics) {
                Store.Topic topic = s.store.topics.get(code);
                if (topic != null) {
                    list.add(Store.topic(topic, s));
                }
            }
            return list;
        });
        s.on("POST", "article/update/topics", r -> {
            Store.Article a = owned(s, r);
            if (a.state != 0 && a.state != 2) {
                throw new StandInServer.ApiError(403, "当前状态不支持修改专题");
            }
            a.topics = topicCodes(s, r);
            a.updateTime = System.currentTimeMillis();
            return true;
        });
        s.on("POST", "article/update/fee", r -> {
            Store.Article a = owned(s, r);
            a.fee = fee(r);
            a.updateTime = System.currentTimeMillis();
            return true;
        });
        s.on("POST", "topic/add", r -> {
            operator(r);
            String name = r.required("topicName");
            if (name.length() > MAX_TOPIC_NAME) {
                throw new StandInServer.ApiError(400, "专题名称不能超过" + MAX_TOPIC_NAME + "个字");
            }
            int sort = 0;
            for (Store.Topic t : s.store.topics.values()) {
                if (t.name.equals(name)) {
                    throw new StandInServer.ApiError(409, "专题已存在");
                }
                sort = Math.max(sort, t.sort);
            }
            Store.Topic topic = new Store.Topic();
            topic.code = s.store.newId("t");
            topic.name = name;
            topic.icon = "";
            topic.sort = sort + 1;
            s.store.topics.put(topic.code, topic);
            return true;
        });
        s.on("GET", "article/cover/detail", r -> {
            Store.User viewer = operator(r);
            Store.Article next = null;
            for (Store.Article a : s.store.articles.values()) {
                if (a.cover == null && !a.images.isEmpty() && (next == null || a.logTime < next.logTime)) {
                    next = a;
                }
            }
            if (next == null) {
                return null;
            }
            Map<String, Object> detail = s.store.articleItem(next, viewer, s);
            detail.put("vipFee", 0);
            detail.put("vipDiscount", 1.0);
            detail.put("feeTags", next.fee == 0 ? List.of("免费") : List.of(next.fee + "美豆", "会员免费"));
            return detail;
        });
        s.on("POST", "article/cover/add", r -> {
            operator(r);
            Store.Article a = s.store.articles.get(r.required("articleId"));
            if (a == null) {
                throw new StandInServer.ApiError(404, "文章不存在");
            }
            List<StandInServer.Part> files = r.files("imgFile");
            if (files.isEmpty()) {
                throw new StandInServer.ApiError(400, "缺少参数: imgFile");
            }
            String type = imageType(files.get(0).bytes);
            a.cover = s.store.putFile("cover." + type.substring("image/".length()), type, files.get(0).bytes);
            a.updateTime = System.currentTimeMillis();
            return true;
        });
    }

    /** The user's own articles in every state, newest first. */
    private static List<Store.Article> mine(StandInServer s, Store.User user) {
        List<Store.Article> list = new ArrayList<>();
        for (Store.Article a : s.store.articles.values()) {
            if (a.userId.equals(user.uid)) {
                list.add(0, a);
            }
        }
        return list;
    }

    /** The request's article, which must be the caller's own. */
    private static Store.Article owned(StandInServer s, StandInServer.Request r) throws StandInServer.ApiError {
        Store.User user = r.requireMember();
        Store.Article a = s.store.articles.get(r.required("articleId"));
        if (a == null) {
            throw new StandInServer.ApiError(404, "文章不存在");
        }
        if (!a.userId.equals(user.uid)) {
            throw new StandInServer.ApiError(403, "只能修改自己的文章");
        }
        return a;
    }

    static Store.User operator(StandInServer.Request r) throws StandInServer.ApiError {
        Store.User user = r.requireMember();
        if (!"30".equals(user.roleCode)) {
            throw new StandInServer.ApiError(403, "无访问权限");
        }
        return user;
    }

    /** The request's topicCodes: known codes, at most six, each once. */
    static List<String> topicCodes(StandInServer s, StandInServer.Request r) throws StandInServer.ApiError {
        List<String> codes = new ArrayList<>();
        for (String code : r.params("topicCodes")) {
            if (!s.store.topics.containsKey(code)) {
                throw new StandInServer.ApiError(400, "专题不存在: " + code);
            }
            if (!codes.contains(code)) {
                codes.add(code);
            }
        }
        if (codes.size() > MAX_TOPICS) {
            throw new StandInServer.ApiError(400, "最多选择" + MAX_TOPICS + "个专题");
        }
        return codes;
    }

    private static int fee(StandInServer.Request r) throws StandInServer.ApiError {
        int fee;
        try {
            fee = r.intParam("fee", 0);
        } catch (NumberFormatException e) {
            fee = -1;
        }
        if (fee < 0) {
            throw new StandInServer.ApiError(400, "收费金额不正确");
        }
        return fee;
    }

    /** The image type read from the bytes, whatever the part's Content-Type says. */
    private static String imageType(byte[] b) throws StandInServer.ApiError {
        if (b.length > 3 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xD8 && (b[2] & 0xFF) == 0xFF) {
            return "image/jpeg";
        }
        if (b.length > 8 && (b[0] & 0xFF) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "image/png";
        }
        if (b.length > 12 && b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F'
                && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') {
            return "image/webp";
        }
        if (b.length > 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F' && b[3] == '8') {
            return "image/gif";
        }
        throw new StandInServer.ApiError(400, "不支持的图片格式");
    }
}
