/*
 * Part of the backend stand-in (see StandInServer): its in-memory state, seeded from stubs/server/seed.json.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

public final class Store {
    public static final String ROLE_GUEST = "00";
    public static final int PAGE_SIZE = 10;

    public static final class User {
        public String uid;
        public String phoneNumber;
        public String password;
        public String nickname;
        public String roleCode;
        public String accountType;
        public String deviceToken;
        public String gender;
        public String birthday;
        public int height;
        public String avatar;
        public long vipStart;
        public long vipEnd;
        public String wechatOpenId;
        public String invitedWith;
        /** Wallet: bought coins (amount) and granted coins (sysAmount). */
        public int coins;
        public int sysCoins;
        public final Set<String> follows = new LinkedHashSet<>();
        /** The articles the user opened (article/detail) and the download tickets the user was given. */
        public final Set<String> browsed = new LinkedHashSet<>();
        public int downloads;
    }

    /** An SMS code "sent" to a phone. */
    public static final class Sms {
        public final String code;
        public final long sentAt;

        Sms(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    public static final class Topic {
        public String code;
        public String name;
        public String icon;
        public int sort;
        public boolean hotspot;
    }

    public static final class Article {
        public String articleId;
        public String title;
        public String text;
        public String userId;
        public List<String> topics = new ArrayList<>();
        public List<String> images = new ArrayList<>();
        public int fee;
        /** The price for an active VIP (at most fee; 0: free for VIPs). */
        public int vipFee;
        public int state;
        public long logTime;
        public long updateTime;
        public int downloadCount;
        public int shareCount;
        /** Downloads need an active VIP. */
        public boolean vipOnly;
        public final Set<String> likes = new LinkedHashSet<>();
        public final Set<String> favorites = new LinkedHashSet<>();
        /** The file id of a cover set through article/cover/add; null: the first image is the cover. */
        public String cover;
        /** Audit entries, oldest first; the last one is the article's current audit status. */
        public final List<AuditLog> auditLog = new ArrayList<>();
    }

    /** One audit step of an article: state 0 pending, 1 approved, 2 rejected. */
    public static final class AuditLog {
        public int state;
        public String remark;
        public long time;
    }

    public static final class Report {
        public String articleId;
        public String userId;
        public String reason;
        public long logTime;
    }

    public static final class WalletLog {
        public String id;
        public String userId;
        public int amount;
        public String remark;
        public long logTime;
    }

    /** A coin or VIP order; PENDING until a test settles it (the payment services are not rebuilt). */
    public static final class Order {
        public String orderId;
        public String userId;
        public String kind;
        public int coinCount;
        public int monthCount;
        public int price;
        public String state = "PENDING";
    }

    /** A message to one user (DTOMsgItem / DTOMsgDetail); state 0 = unread, 1 = read. */
    public static final class Message {
        public String id;
        public String userId;
        public String type;
        public String typeName;
        public String title;
        public String msgContent;
        public int state;
        public long logTime;
    }

    public static final class StoredFile {
        public final String contentType;
        public final byte[] bytes;

        StoredFile(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final JsonObject seed;
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, String> tokens = new HashMap<>();
    public final Map<String, JsonObject> devices = new HashMap<>();
    public final Map<String, Topic> topics = new LinkedHashMap<>();
    public final Map<String, Article> articles = new LinkedHashMap<>();
    public final Map<String, StoredFile> files = new HashMap<>();
    public final Map<String, Message> messages = new LinkedHashMap<>();
    /** Account state: the last SMS code per phone, wrong tries per phone, SMS request times and captchas per device. */
    public final Map<String, Sms> smsCodes = new HashMap<>();
    public final Map<String, Integer> smsWrongTries = new HashMap<>();
    public final Map<String, List<Long>> smsRequests = new HashMap<>();
    public final Map<String, String> captchas = new HashMap<>();
    public final Set<String> captchaPassed = new java.util.HashSet<>();
    /** SMS requests a device may make within 10 minutes before a captcha is asked for (0 = always). */
    public int smsRequestsWithoutCaptcha = 1;
    /** One-time WeChat auth codes (minted by the test hook) → {openid, nickname}. */
    public final Map<String, String[]> wechatCodes = new HashMap<>();
    public final List<Report> reports = new ArrayList<>();
    /** The article id each user's last shake gave. */
    public final Map<String, String> lastShake = new HashMap<>();
    /** Wallet logs, oldest first. */
    public final List<WalletLog> walletLogs = new ArrayList<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    /** Feedback as sent: uid, content, time. */
    public final List<Map<String, Object>> feedback = new ArrayList<>();
    /** Each user's invitation code, made on first use and kept. */
    public final Map<String, String> invitationCodes = new HashMap<>();
    /** Articles bought for download, as "uid:articleId". */
    public final Set<String> purchases = new java.util.HashSet<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;

    Store(String seedFile) throws IOException {
        try (Reader reader = new FileReader(seedFile, java.nio.charset.StandardCharsets.UTF_8)) {
            seed = StandInServer.GSON.fromJson(reader, JsonObject.class);
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User user = StandInServer.GSON.fromJson(o, User.class);
            user.accountType = "PHONE_NUMBER";
            user.avatar = o.has("avatarColor") ? image(o.get("avatarColor").getAsString()) : "";
            users.put(user.uid, user);
        }
        for (JsonElement e : seed.getAsJsonArray("topics")) {
            JsonObject o = e.getAsJsonObject();
            Topic topic = StandInServer.GSON.fromJson(o, Topic.class);
            topic.icon = image(o.get("color").getAsString());
            topics.put(topic.code, topic);
        }
        long now = System.currentTimeMillis();
        JsonArray seeded = seed.getAsJsonArray("articles");
        for (int i = 0; i < seeded.size(); i++) {
            JsonObject o = seeded.get(i).getAsJsonObject();
            Article article = StandInServer.GSON.fromJson(o, Article.class);
            article.images = new ArrayList<>();
            for (JsonElement color : o.getAsJsonArray("colors")) {
                article.images.add(image(color.getAsString()));
            }
            article.logTime = now - (seeded.size() - i) * 3_600_000L;
            article.updateTime = article.logTime;
            addAuditLog(article, article.state, "");
            articles.put(article.articleId, article);
        }
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            Message message = StandInServer.GSON.fromJson(e, Message.class);
            message.logTime = now - e.getAsJsonObject().get("hoursAgo").getAsLong() * 3_600_000L;
            messages.put(message.id, message);
        }
    }

    public String newId(String prefix) {
        return prefix + (nextId++);
    }

    /** Sets the article's state and appends it to its audit log. */
    public void addAuditLog(Article article, int state, String remark) {
        AuditLog log = new AuditLog();
        log.state = state;
        log.remark = remark;
        log.time = System.currentTimeMillis();
        article.state = state;
        article.auditLog.add(log);
    }

    public String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    public int randomInt(int bound) {
        return random.nextInt(bound);
    }

    /** The user's invitation code: made once, unique among users. */
    public String invitationCode(User user) {
        String code = invitationCodes.get(user.uid);
        while (code == null) {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                b.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
            }
            code = invitationCodes.containsValue(b.toString()) ? null : b.toString();
        }
        invitationCodes.put(user.uid, code);
        return code;
    }

    public User userByToken(String uid, String token) {
        if (uid.isEmpty() || !uid.equals(tokens.get(token))) {
            return null;
        }
        return users.get(uid);
    }

    public String login(User user) {
        String token = newToken();
        tokens.put(token, user.uid);
        return token;
    }

    /**
     * Marks a pending order paid and applies its effect once: a coin order adds its coins and a wallet log, a VIP
     * order extends the end time by its months (from now when VIP is not active). Only tests call this.
     */
    public synchronized boolean settleOrder(String orderId) {
        Order order = orders.get(orderId);
        if (order == null || !"PENDING".equals(order.state)) {
            return false;
        }
        order.state = "PAID";
        User user = users.get(order.userId);
        long now = System.currentTimeMillis();
        if ("coin".equals(order.kind)) {
            user.coins += order.coinCount;
            WalletLog log = new WalletLog();
            log.id = newId("wl");
            log.userId = user.uid;
            log.amount = order.coinCount;
            log.remark = "充值美豆";
            log.logTime = now;
            walletLogs.add(log);
        } else {
            if (user.vipEnd <= now) {
                user.vipStart = now;
            }
            user.vipEnd = java.time.Instant.ofEpochMilli(Math.max(now, user.vipEnd))
                    .atZone(java.time.ZoneId.systemDefault()).plusMonths(order.monthCount).toInstant().toEpochMilli();
        }
        return true;
    }

    /** Stores bytes and returns their file id. */
    public String putFile(String name, String contentType, byte[] bytes) {
        String id = newId("f") + "-" + name;
        files.put(id, new StoredFile(contentType, bytes));
        return id;
    }

    /** A solid-colour square PNG, as the seed's pictures; returns its file id. */
    private String image(String color) throws IOException {
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(Color.decode(color));
        g.fillRect(0, 0, 240, 240);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return putFile("image.png", "image/png", out.toByteArray());
    }

    /** One page of a list, as DTOPageList: pages count from 1. */
    public static Map<String, Object> page(List<?> all, int pn) {
        int page = Math.max(pn, 1);
        int from = Math.min((page - 1) * PAGE_SIZE, all.size());
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("pn", page);
        result.put("total", all.size());
        result.put("dataList", new ArrayList<>(all.subList(from, Math.min(from + PAGE_SIZE, all.size()))));
        return result;
    }

    public static Map<String, Object> topic(Topic topic, StandInServer server) {
        Map<String, Object> dto = new LinkedHashMap<>();
        dto.put("code", topic.code);
        dto.put("name", topic.name);
        dto.put("icon", topic.icon == null || topic.icon.isEmpty() ? "" : server.fileUrl(topic.icon));
        dto.put("sort", topic.sort);
        return dto;
    }

    /** An article as DTOArticleItem, with the viewer's like, favourite and follow flags. */
    public Map<String, Object> articleItem(Article a, User viewer, StandInServer server) {
        User author = users.get(a.userId);
        List<String> urls = new ArrayList<>();
        for (String image : a.images) {
            urls.add(server.fileUrl(image));
        }
        String viewerId = viewer == null ? "" : viewer.uid;
        Map<String, Object> dto = new LinkedHashMap<>();
        dto.put("articleId", a.articleId);
        dto.put("title", a.title);
        dto.put("text", a.text);
        dto.put("cover", a.cover != null ? server.fileUrl(a.cover) : urls.isEmpty() ? "" : urls.get(0));
        dto.put("imageUrls", String.join(",", urls));
        dto.put("imageThumbUrls", String.join(",", urls));
        dto.put("imageCount", urls.size());
        dto.put("state", a.state);
        dto.put("userId", a.userId);
        dto.put("username", author == null ? "" : author.nickname);
        dto.put("userAvatar", author == null || author.avatar.isEmpty() ? "" : server.fileUrl(author.avatar));
        dto.put("updateTime", a.updateTime);
        dto.put("logTime", a.logTime);
        dto.put("isLike", a.likes.contains(viewerId));
        dto.put("isFavorite", a.favorites.contains(viewerId));
        dto.put("isFollow", viewer != null && viewer.follows.contains(a.userId));
        dto.put("likeCount", a.likes.size());
        dto.put("favCount", a.favorites.size());
        dto.put("downloadCount", a.downloadCount);
        dto.put("shareCount", a.shareCount);
        dto.put("fee", a.fee);
        return dto;
    }

    /** Approved articles, newest first. */
    public List<Article> approved() {
        List<Article> list = new ArrayList<>();
        for (Article a : articles.values()) {
            if (a.state == 1) {
                list.add(0, a);
            }
        }
        return list;
    }
}
