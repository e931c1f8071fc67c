package school;

/** The homework job's URLs on the school server stand-in. */
final class HomeworkRoutes {
    static void register(SchoolServer server) {
    }
}
