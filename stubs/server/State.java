// Part of the small replacement of the app's backend: what earlier requests stored (users made by
// phone login, sessions, failed password attempts, issued SMS codes, claimed vouchers and the
// remaining counts), and the checks computed from it. Starts from stubs/data on each start().
package server;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class State {

    /** Result codes the client handles (LoginManager, VoucherManager). */
    static final int OK = 0;
    static final int SESSION_EXPIRED = 1004;
    static final int WRONG_PASSWORD = 1026;
    static final int TOO_MANY_ATTEMPTS = 1036;
    static final int NO_SUCH_ACCOUNT = 1003;
    static final int WRONG_CODE = 1007;
    static final int VOUCHER_CLAIMED = 1010;
    static final int VOUCHER_SOLD_OUT = 1011;
    static final int VOUCHER_VIP_LEVEL = 1012;
    static final int VOUCHER_EXPIRED = 1015;
    static final int NOT_FOUND = 1002;
    static final int ACCOUNT_EXISTS = 1009;

    private static final int MAX_FAILED_LOGINS = 5;

    /** A user of the data or one made by a phone login. */
    static final class User {
        long uin;
        String account;
        String salt;
        String passwordMd5;
        String phone;
        String nickname;
        String avatar;
        int sex;
        String email;
        String smsCode;
        int vipLevel;
        double balance;
        boolean newUser;
    }

    /** The outcome of a login: a result code, and the user and session token on success. */
    static final class Login {
        int result;
        String errMsg = "";
        User user;
        String token = "";
        boolean newUser;
    }

    final Map<String, User> usersByAccount = new HashMap<>();
    final Map<String, User> sessions = new HashMap<>();
    final Map<String, Integer> failedLogins = new HashMap<>();
    final Map<String, String> issuedCodes = new HashMap<>();
    final Map<Long, Integer> voucherRemaining = new HashMap<>();
    final Map<Long, Set<Long>> claimedVouchers = new HashMap<>();
    final List<String> userEvents = new ArrayList<>();
    final Map<Long, Set<Long>> readMessages = new HashMap<>();
    private long nextUin = 20001;
    private long tokenCounter;

    State(Rec data) {
        for (Rec r : data.recs("user")) {
            User u = new User();
            u.uin = r.i64("uin");
            u.account = r.str("account");
            u.salt = r.str("salt");
            u.passwordMd5 = r.str("password_md5");
            u.phone = r.str("phone");
            u.nickname = r.str("nickname");
            u.avatar = r.str("avatar");
            u.sex = r.i32("sex");
            u.email = r.str("email");
            u.smsCode = r.str("sms_code");
            u.vipLevel = r.i32("vip_level");
            u.balance = r.f32("balance");
            u.newUser = r.bool("new_user");
            usersByAccount.put(u.account, u);
            nextUin = Math.max(nextUin, u.uin + 1);
        }
        for (Rec v : data.recs("voucher")) {
            voucherRemaining.put(v.i64("id"), v.i32("remaining"));
            for (Long uin : v.longs("holder")) {
                claimedVouchers.computeIfAbsent(uin, k -> new HashSet<>()).add(v.i64("id"));
            }
        }
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    User userByAccountOrPhone(String account) {
        User u = usersByAccount.get(account);
        if (u != null) {
            return u;
        }
        for (User v : usersByAccount.values()) {
            if (account != null && !account.isEmpty() && account.equals(v.phone)) {
                return v;
            }
        }
        return null;
    }

    /** Password login: sign must be md5(salt + password), equal to the stored user's hash. */
    Login passwordLogin(String account, String sign) {
        Login login = new Login();
        User u = userByAccountOrPhone(account);
        if (u == null) {
            login.result = NO_SUCH_ACCOUNT;
            login.errMsg = "账号不存在";
            return login;
        }
        int failed = failedLogins.getOrDefault(u.account, 0);
        if (failed >= MAX_FAILED_LOGINS) {
            login.result = TOO_MANY_ATTEMPTS;
            return login;
        }
        if (sign == null || !sign.equalsIgnoreCase(u.passwordMd5)) {
            failedLogins.put(u.account, failed + 1);
            login.result = WRONG_PASSWORD;
            login.errMsg = "账号或密码错误";
            return login;
        }
        failedLogins.remove(u.account);
        return open(login, u);
    }

    /** The code a phone login accepts: the one issued for the phone, else the stored user's. */
    String issueCode(String phone) {
        User u = userByAccountOrPhone(phone);
        String code = u != null && !u.smsCode.isEmpty() ? u.smsCode
                : phone.length() >= 6 ? phone.substring(phone.length() - 6) : phone;
        issuedCodes.put(phone, code);
        return code;
    }

    /** Phone login: a right code logs in the phone's user, or registers a new one. */
    Login phoneLogin(String phone, String code) {
        Login login = new Login();
        User u = userByAccountOrPhone(phone);
        String expected = issuedCodes.containsKey(phone) ? issuedCodes.get(phone) : u != null ? u.smsCode : null;
        if (expected == null || expected.isEmpty() || !expected.equals(code)) {
            login.result = WRONG_CODE;
            login.errMsg = "验证码错误";
            return login;
        }
        issuedCodes.remove(phone);
        if (u == null) {
            u = newUser(phone, phone, "");
        }
        return open(login, u);
    }

    /** Registers an account with a new salt, keeping md5(salt + password), and logs it in. */
    Login register(String account, String password, String phone, String email) {
        User u = newUser(account, phone, email);
        u.passwordMd5 = md5(u.salt + password);
        return open(new Login(), u);
    }

    private User newUser(String account, String phone, String email) {
        User u = new User();
        u.uin = nextUin++;
        u.account = account;
        u.phone = phone;
        u.salt = md5("salt" + u.uin + account).substring(0, 8);
        u.passwordMd5 = "";
        u.nickname = "用户" + account.substring(Math.max(0, account.length() - 4));
        u.avatar = "";
        u.email = email;
        u.smsCode = "";
        u.newUser = true;
        usersByAccount.put(u.account, u);
        return u;
    }

    private Login open(Login login, User u) {
        login.result = OK;
        login.user = u;
        login.token = md5(u.uin + ":" + u.salt + ":" + (++tokenCounter));
        // Only the login that registered the user reports a new user.
        login.newUser = u.newUser;
        u.newUser = false;
        sessions.put(login.token, u);
        return login;
    }

    /** The logged-in user of a session (uin and token of the request's header), or null. */
    User session(long uin, String token) {
        User u = token == null ? null : sessions.get(token);
        return u != null && u.uin == uin ? u : null;
    }

    /**
     * Claims a voucher for a user: 1010 claimed before, 1015 out of its time, 1011 none left,
     * 1012 VIP level too low; otherwise takes one and returns 0.
     */
    int claimVoucher(User u, Rec voucher, long nowSeconds) {
        long id = voucher.i64("id");
        Set<Long> mine = claimedVouchers.computeIfAbsent(u.uin, k -> new HashSet<>());
        if (mine.contains(id)) {
            return VOUCHER_CLAIMED;
        }
        if (nowSeconds < voucher.i64("start_time") || nowSeconds > voucher.i64("end_time")) {
            return VOUCHER_EXPIRED;
        }
        int left = voucherRemaining.getOrDefault(id, 0);
        if (left <= 0) {
            return VOUCHER_SOLD_OUT;
        }
        if (u.vipLevel < voucher.i32("vip_level")) {
            return VOUCHER_VIP_LEVEL;
        }
        voucherRemaining.put(id, left - 1);
        mine.add(id);
        return OK;
    }

    /** Marks a message read for the user; true when it was unread until now. */
    boolean markRead(User u, long messageId) {
        return readMessages.computeIfAbsent(u.uin, k -> new HashSet<>()).add(messageId);
    }

    /** A voucher's state for a user: 0 can claim, 3 claimed, 2 expired, 4 none left, 5 VIP too low. */
    int voucherStatus(User u, Rec voucher, long nowSeconds) {
        long id = voucher.i64("id");
        if (u != null && claimedVouchers.getOrDefault(u.uin, new HashSet<>()).contains(id)) {
            return 3;
        }
        if (nowSeconds > voucher.i64("end_time")) {
            return 2;
        }
        if (voucherRemaining.getOrDefault(id, 0) <= 0) {
            return 4;
        }
        if (u != null && u.vipLevel < voucher.i32("vip_level")) {
            return 5;
        }
        return 0;
    }
}
