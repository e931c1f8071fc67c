package school;

/** The home job's URLs on the school server stand-in. */
final class HomeRoutes {
    static void register(SchoolServer server) {
    }
}
