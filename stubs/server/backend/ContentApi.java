package backend;

/**
 * Content: home channels and articles, shares, search, the top list and uploads.
 */
class ContentApi {

    static void register(BackendServer server) {
    }
}
