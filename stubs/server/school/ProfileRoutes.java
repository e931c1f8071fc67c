package school;

import org.json.JSONArray;
import org.json.JSONObject;

/** The profile screen's URLs on the school server stand-in. */
final class ProfileRoutes {
    static void register(SchoolServer server) {
        // The student's details with their class line and attendance history, oldest first.
        server.route("/api/universal/get/student/student-profile-data.php", true, request -> {
            String id = request.params.get("student_id");
            JSONObject student = server.find(server.students, "student_id", id);
            if (student == null) throw new SchoolServer.Refusal(404, "Student not found");
            JSONObject section = server.find(server.sections, "section_id", student.getString("section_id"));
            JSONArray history = new JSONArray();
            for (JSONObject record : server.attendance) {
                if (id.equals(record.optString("student_id"))) {
                    history.put(new JSONObject(record.toString()).put("id", String.valueOf(history.length() + 1)));
                }
            }
            JSONObject data = new JSONObject(student.toString()).put("class_name", section.getString("class_name"))
                    .put("section_name", section.getString("section_name")).put("attendance", history);
            return new JSONObject().put("status", "success").put("data", data);
        });
    }
}
