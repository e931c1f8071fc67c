package school;

/** The attendance job's URLs on the school server stand-in. */
final class AttendanceRoutes {
    static void register(SchoolServer server) {
    }
}
