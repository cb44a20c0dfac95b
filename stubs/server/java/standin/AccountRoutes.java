/*
 * Part of the backend stand-in (see StandInServer): logins, registration and the account.
 */
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

final class AccountRoutes {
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
}
