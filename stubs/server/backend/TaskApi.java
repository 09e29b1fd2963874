package backend;

/**
 * Tasks: daily sign-in, the task center, red packets, the version setting.
 */
class TaskApi {

    static void register(BackendServer server) {
    }
}
