package backend;

/**
 * Money and messages: income, bills, trend, withdrawals and their methods, messages.
 */
class MoneyApi {

    static void register(BackendServer server) {
    }
}
