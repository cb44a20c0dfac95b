/*
 * Part of the backend stand-in (see StandInServer): download tickets for an article's images (charged by the rules
 * below), the zip each ticket names, and the APK the version info names. The app downloads these files with a plain
 * HTTP client that has no API headers and no pinned certificate, so they are served on the stand-in's plain file
 * listener (StandInServer.publicOrigin).
 */
package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class DownloadRoutes {
    private DownloadRoutes() {
    }

    static void register(StandInServer s) {
        s.store.files.put("app.apk", new Store.StoredFile("application/vnd.android.package-archive",
                zip(Map.of("stand-in.txt", "stand-in APK".getBytes(StandardCharsets.UTF_8)))));
        /*
         * price = 0 for a free article, the article's vipFee for an active VIP, else fee. A bought article stays
         * free to its buyer. A VIP-only article needs an active VIP (15201). A price is paid from the coins, granted
         * coins first, with a wallet log line; a short balance gives 15101 to a VIP, 15310 to others.
         */
        s.on("GET", "article/download/ticket", r -> {
            Store.User user = r.requireMember();
            Store.Article a = ArticleRoutes.visible(s, user, r.required("articleId"));
            boolean vip = user.vipEnd > System.currentTimeMillis();
            if (a.vipOnly && !vip) {
                throw new StandInServer.ApiError(15201, "会员已过期");
            }
            int price = a.fee == 0 ? 0 : vip ? a.vipFee : a.fee;
            String purchase = user.uid + ":" + a.articleId;
            if (price > 0 && !s.store.purchases.contains(purchase)) {
                if (user.coins + user.sysCoins < price) {
                    throw vip ? new StandInServer.ApiError(15101, "美豆余额不足")
                            : new StandInServer.ApiError(15310, "美豆余额不足，会员已过期");
                }
                int fromSys = Math.min(user.sysCoins, price);
                user.sysCoins -= fromSys;
                user.coins -= price - fromSys;
                Store.WalletLog log = new Store.WalletLog();
                log.id = s.store.newId("wl");
                log.userId = user.uid;
                log.amount = -price;
                log.remark = "下载 " + a.title;
                log.logTime = System.currentTimeMillis();
                s.store.walletLogs.add(log);
                s.store.purchases.add(purchase);
            }
            String ticket = s.store.newToken();
            s.store.files.put(ticket + ".zip", new Store.StoredFile("application/zip", imagesZip(s, a)));
            a.downloadCount++;
            user.downloads++;
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("ticket", ticket);
            result.put("fileUrl", s.publicOrigin() + "/files/" + ticket + ".zip");
            result.put("fileDisplayName", a.articleId + ".zip");
            return result;
        });
    }

    /** A flat zip of the article's images as JPEG entries 01.jpg, 02.jpg, ... */
    private static byte[] imagesZip(StandInServer s, Store.Article a) {
        Map<String, byte[]> entries = new LinkedHashMap<>();
        for (String image : a.images) {
            Store.StoredFile file = s.store.files.get(image);
            entries.put(String.format("%02d.jpg", entries.size() + 1), jpeg(file));
        }
        return zip(entries);
    }

    private static byte[] jpeg(Store.StoredFile file) {
        if ("image/jpeg".equals(file.contentType)) {
            return file.bytes;
        }
        try {
            BufferedImage source = ImageIO.read(new ByteArrayInputStream(file.bytes));
            BufferedImage rgb = new BufferedImage(source.getWidth(), source.getHeight(), BufferedImage.TYPE_INT_RGB);
            rgb.createGraphics().drawImage(source, 0, 0, null);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(rgb, "jpg", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] zip(Map<String, byte[]> entries) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                zip.putNextEntry(new ZipEntry(e.getKey()));
                zip.write(e.getValue());
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
