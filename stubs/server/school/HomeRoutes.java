package school;

import org.json.JSONArray;
import org.json.JSONObject;

/** The home screen's URLs on the school server stand-in. */
final class HomeRoutes {
    static void register(SchoolServer server) {
        // The signed-in teacher's name, designation, photo and class sections
        server.route("/api/teacher/get/get-teacher-data.php", true, request -> {
            JSONObject teacher = server.find(server.teachers, "id", request.teacherId);
            JSONArray sections = new JSONArray();
            for (int i = 0; i < server.sections.length(); i++) {
                if (request.teacherId.equals(server.sections.getJSONObject(i).getString("teacher_id"))) sections.put(server.sections.get(i));
            }
            return SchoolServer.success("Teacher data").put("sections", sections).put("data", new JSONObject()
                    .put("name", teacher.get("name")).put("designation", teacher.get("designation")).put("photo", teacher.get("photo")));
        });
        server.route("/api/teacher/put/update-app-version.php", false, request -> {
            server.versions.put(request.params.get("android_id"), request.params.get("app_version"));
            return SchoolServer.success("Version updated");
        });
    }
}
