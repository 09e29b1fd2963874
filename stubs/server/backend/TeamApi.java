package backend;

/**
 * Team: contribution, friends, invites, master, ranking.
 */
class TeamApi {

    static void register(BackendServer server) {
    }
}
