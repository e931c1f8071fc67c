package school;

/** The login job's URLs on the school server stand-in. */
final class LoginRoutes {
    static void register(SchoolServer server) {
    }
}
