package backend;

/**
 * Accounts: logins, registration, SMS codes, passwords and settings of the login screens.
 */
class AccountApi {

    static void register(BackendServer server) {
    }
}
