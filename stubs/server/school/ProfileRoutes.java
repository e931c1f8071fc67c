package school;

/** The profile job's URLs on the school server stand-in. */
final class ProfileRoutes {
    static void register(SchoolServer server) {
    }
}
