/*
 * Part of the backend stand-in (see StandInServer): logins, registration, the image captcha, SMS codes and the account.
 */
package standin;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

final class AccountRoutes {
    private static final long SMS_VALID_MS = 5 * 60_000L;
    private static final long SMS_WINDOW_MS = 10 * 60_000L;
    private static final int SMS_MAX_WRONG_TRIES = 3;
    /** 3x5 pixel digits 0-9 for the captcha picture, rows top to bottom. */
    private static final String[] DIGITS = {
            "111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
            "111100111001111", "111100111101111", "111001010010010", "111101111101111", "111101111001111"};

    private AccountRoutes() {
    }

    static void register(StandInServer s) {
        s.on("POST", "login/guest", r -> {
            String device = r.header("DeviceToken");
            Store.User guest = null;
            for (Store.User u : s.store.users.values()) {
                if (Store.ROLE_GUEST.equals(u.roleCode) && device.equals(u.deviceToken)) {
                    guest = u;
                }
            }
            if (guest == null) {
                guest = new Store.User();
                guest.uid = s.store.newId("g");
                guest.roleCode = Store.ROLE_GUEST;
                guest.accountType = "ANONYMOUS";
                guest.deviceToken = device;
                guest.nickname = "游客";
                guest.avatar = "";
                s.store.users.put(guest.uid, guest);
            }
            return loginInfo(s, guest);
        });
        s.on("POST", "login/phoneNumber", r -> {
            Store.User user = byPhone(s, r.required("phoneNumber"));
            if (user == null || !r.required("password").equals(user.password)) {
                throw new StandInServer.ApiError(400, "手机号或密码不正确");
            }
            return loginInfo(s, user);
        });
        s.on("POST", "login/wechat", r -> {
            // WeChat's servers are never asked here. The code must have been minted by the
            // wechat/code hook, and remove makes each code usable once.
            String[] identity = s.store.wechatCodes.remove(r.required("code"));
            if (identity == null) {
                throw new StandInServer.ApiError(400, "微信授权无效，请重试");
            }
            Store.User user = null;
            for (Store.User u : s.store.users.values()) {
                if (identity[0].equals(u.wechatOpenId)) {
                    user = u;
                }
            }
            if (user == null) {
                user = newUser(s, "WECHAT", identity[1]);
                user.wechatOpenId = identity[0];
            }
            return loginInfo(s, user);
        });
        s.on("POST", "logout/quit", r -> {
            r.requireUser();
            s.store.tokens.remove(r.header("LoginToken"));
            return true;
        });

        s.on("GET", "captcha/image", r -> {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 4; i++) {
                code.append(s.store.randomInt(10));
            }
            s.store.captchas.put(r.header("DeviceToken"), code.toString());
            return "data:image/png;base64," + Base64.getEncoder().encodeToString(captchaPng(s.store, code.toString()));
        });
        s.on("POST", "captcha/check", r -> {
            String device = r.header("DeviceToken");
            if (!r.required("captchaCode").equalsIgnoreCase(s.store.captchas.get(device))) {
                return false;
            }
            s.store.captchas.remove(device);
            s.store.captchaPassed.add(device);
            return true;
        });

        s.on("POST", "register/sms/code", r -> {
            String phone = phone(r);
            if (byPhone(s, phone) != null) {
                throw new StandInServer.ApiError(409, "该手机号已注册");
            }
            return sendSms(s, r, phone);
        });
        s.on("POST", "register/phoneNumber", r -> {
            String phone = phone(r);
            String password = r.required("password");
            String nickname = r.required("nickname");
            if (byPhone(s, phone) != null) {
                throw new StandInServer.ApiError(409, "该手机号已注册");
            }
            checkSms(s, r, phone);
            Store.User user = newUser(s, "PHONE_NUMBER", nickname);
            user.phoneNumber = phone;
            user.password = password;
            user.invitedWith = r.param("invitationCode");
            for (StandInServer.Part avatar : r.files("avatarFile")) {
                user.avatar = s.store.putFile("avatar.jpg", "image/jpeg", avatar.bytes);
            }
            return true;
        });
        s.on("POST", "resetPassword/sms/code", r -> {
            String phone = phone(r);
            if (byPhone(s, phone) == null) {
                throw new StandInServer.ApiError(404, "该手机号未注册");
            }
            return sendSms(s, r, phone);
        });
        s.on("POST", "resetPassword/new/password", r -> {
            Store.User user = byPhone(s, phone(r));
            String password = r.required("password");
            if (user == null) {
                throw new StandInServer.ApiError(404, "该手机号未注册");
            }
            checkSms(s, r, user.phoneNumber);
            user.password = password;
            s.store.tokens.values().removeIf(user.uid::equals);
            return true;
        });
        s.on("POST", "password/update", r -> {
            Store.User user = r.requireMember();
            String newPassword = r.required("newPassword");
            if (!r.required("password").equals(user.password)) {
                throw new StandInServer.ApiError(400, "当前密码不正确");
            }
            user.password = newPassword;
            return true;
        });
        s.on("POST", "account/change/phoneNumber/sms/code", r -> {
            r.requireMember();
            String phone = phone(r);
            if (byPhone(s, phone) != null) {
                throw new StandInServer.ApiError(409, "该手机号已被其他账号使用");
            }
            return sendSms(s, r, phone);
        });
        s.on("POST", "account/change/phoneNumber", r -> {
            Store.User user = r.requireMember();
            String phone = phone(r);
            if (byPhone(s, phone) != null) {
                throw new StandInServer.ApiError(409, "该手机号已被其他账号使用");
            }
            checkSms(s, r, phone);
            user.phoneNumber = phone;
            return true;
        });
        s.on("POST", "account/delete", r -> {
            Store.User user = r.requireMember();
            s.store.users.remove(user.uid);
            s.store.tokens.values().removeIf(user.uid::equals);
            s.store.articles.values().removeIf(a -> user.uid.equals(a.userId));
            for (Store.Article a : s.store.articles.values()) {
                a.likes.remove(user.uid);
                a.favorites.remove(user.uid);
            }
            for (Store.User u : s.store.users.values()) {
                u.follows.remove(user.uid);
            }
            return true;
        });

        s.hook("sms", r -> {
            Store.Sms sms = s.store.smsCodes.get(r.required("phoneNumber"));
            return sms == null ? null : sms.code;
        });
        s.hook("captcha", r -> s.store.captchas.get(r.required("deviceToken")));
        s.hook("wechat/code", r -> {
            String code = s.store.newToken();
            s.store.wechatCodes.put(code, new String[]{r.required("openid"), r.required("nickname")});
            return code;
        });
    }

    /** DTOLoginInfo for a fresh token of the user. */
    static Map<String, Object> loginInfo(StandInServer s, Store.User user) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("uid", user.uid);
        info.put("token", s.store.login(user));
        info.put("accountType", user.accountType);
        info.put("phoneNumber", user.phoneNumber);
        info.put("roleCode", user.roleCode);
        return info;
    }

    private static Store.User newUser(StandInServer s, String accountType, String nickname) {
        Store.User user = new Store.User();
        user.uid = s.store.newId("u");
        user.roleCode = "10";
        user.accountType = accountType;
        user.nickname = nickname;
        user.avatar = "";
        s.store.users.put(user.uid, user);
        return user;
    }

    private static Store.User byPhone(StandInServer s, String phone) {
        for (Store.User u : s.store.users.values()) {
            if (phone.equals(u.phoneNumber)) {
                return u;
            }
        }
        return null;
    }

    private static String phone(StandInServer.Request r) throws StandInServer.ApiError {
        String phone = r.required("phoneNumber");
        if (!phone.matches("1\\d{10}")) {
            throw new StandInServer.ApiError(400, "手机号格式不正确");
        }
        return phone;
    }

    /** The captcha gate (15501): lifted once by a passed captcha of the calling device. */
    private static void requireCaptcha(StandInServer s, StandInServer.Request r) throws StandInServer.ApiError {
        if (!s.store.captchaPassed.remove(r.header("DeviceToken"))) {
            throw new StandInServer.ApiError(15501, "请先完成图片验证码验证");
        }
    }

    /** "Sends" a 6-digit code to the phone; frequent requests from one device need a captcha. */
    private static boolean sendSms(StandInServer s, StandInServer.Request r, String phone) throws StandInServer.ApiError {
        long now = System.currentTimeMillis();
        List<Long> times = s.store.smsRequests.computeIfAbsent(r.header("DeviceToken"), k -> new ArrayList<>());
        times.removeIf(t -> t < now - SMS_WINDOW_MS);
        if (times.size() >= s.store.smsRequestsWithoutCaptcha) {
            requireCaptcha(s, r);
        }
        times.add(now);
        s.store.smsCodes.put(phone, new Store.Sms(String.format("%06d", s.store.randomInt(1_000_000)), now));
        s.store.smsWrongTries.remove(phone);
        return true;
    }

    /** Checks (and uses up) the SMS code sent to the phone; after 3 wrong tries a captcha is needed. */
    private static void checkSms(StandInServer s, StandInServer.Request r, String phone) throws StandInServer.ApiError {
        String code = r.required("smsCode");
        if (s.store.smsWrongTries.getOrDefault(phone, 0) >= SMS_MAX_WRONG_TRIES) {
            requireCaptcha(s, r);
            s.store.smsWrongTries.remove(phone);
        }
        Store.Sms sms = s.store.smsCodes.get(phone);
        if (sms == null || sms.sentAt < System.currentTimeMillis() - SMS_VALID_MS || !sms.code.equals(code)) {
            s.store.smsWrongTries.merge(phone, 1, Integer::sum);
            throw new StandInServer.ApiError(400, "短信验证码不正确或已过期");
        }
        s.store.smsCodes.remove(phone);
        s.store.smsWrongTries.remove(phone);
    }

    /** The captcha digits drawn as blocks on a noisy background (no fonts needed). */
    private static byte[] captchaPng(Store store, String code) {
        BufferedImage image = new BufferedImage(120, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xF2F2E8));
        g.fillRect(0, 0, 120, 48);
        for (int i = 0; i < 8; i++) {
            g.setColor(new Color(150 + store.randomInt(100), 150 + store.randomInt(100), 150 + store.randomInt(100)));
            g.drawLine(store.randomInt(120), store.randomInt(48), store.randomInt(120), store.randomInt(48));
        }
        for (int i = 0; i < code.length(); i++) {
            String glyph = DIGITS[code.charAt(i) - '0'];
            int x = 10 + i * 27 + store.randomInt(5);
            int y = 6 + store.randomInt(8);
            g.setColor(new Color(store.randomInt(120), store.randomInt(120), store.randomInt(120)));
            for (int p = 0; p < 15; p++) {
                if (glyph.charAt(p) == '1') {
                    g.fillRect(x + (p % 3) * 6, y + (p / 3) * 6, 6, 6);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
