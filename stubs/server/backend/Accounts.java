package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The members of the backend stand-in and their login tokens.
 */
public class Accounts {

    public final List<Account> all = new ArrayList<>();
    private final Map<String, Account> byToken = new HashMap<>();

    public Account create(String mobile, String password, String nickname) {
        Account account = new Account();
        account.id = 10001 + all.size();
        account.mobile = mobile;
        account.password = password;
        account.nickname = nickname;
        account.inviteCode = "I" + account.id;
        all.add(account);
        return account;
    }

    public Account byMobile(String mobile) {
        for (Account account : all) {
            if (!mobile.isEmpty() && mobile.equals(account.mobile)) {
                return account;
            }
        }
        return null;
    }

    /**
     * The owner of an invite code (in either case), or null.
     */
    public Account byInviteCode(String inviteCode) {
        for (Account account : all) {
            if (!inviteCode.isEmpty() && inviteCode.equalsIgnoreCase(account.inviteCode)) {
                return account;
            }
        }
        return null;
    }

    public Account byId(int id) {
        for (Account account : all) {
            if (account.id == id) {
                return account;
            }
        }
        return null;
    }

    public Account byToken(String token) {
        return byToken.get(token);
    }

    public String newToken(Account account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        account.lastLoginTime = BackendServer.now();
        byToken.put(token, account);
        return token;
    }

    /**
     * Ends the login of this one token; the account's other logins stay.
     */
    public void logout(String token) {
        byToken.remove(token);
    }
}
