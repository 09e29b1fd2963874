package backend;

/**
 * One member of the backend stand-in.
 */
public class Account {
    public int id;
    public String mobile = "";
    public String password = "";
    public String nickname = "";
    public String avatar = "";
    /**
     * The WeChat user this account was made from or bound to, if any.
     */
    public String wxOpenId = "";
    public String inviteCode = "";
    /**
     * The id of the member who invited this one; 0 without a master.
     */
    public int masterId;

    // Accounts (logins)
    /**
     * LoginBean.levelCode: "member", or "agency" for an agency account.
     */
    public String levelCode = "member";

    // Team (a friend's details show it)
    /**
     * When the account last logged in (yyyy-MM-dd HH:mm:ss); set by each new token.
     */
    public String lastLoginTime = "";
}
