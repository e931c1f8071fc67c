package school;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;

/** The attendance screens' URLs on the school server stand-in. */
final class AttendanceRoutes {
    static void register(SchoolServer server) {
        // A section's students, each with today's attendance_status when it was already taken.
        server.route("/api/teacher/get/students-and-attendance-data.php", true, request -> {
            String today = LocalDate.now().toString();
            JSONArray list = new JSONArray();
            for (int i = 0; i < server.students.length(); i++) {
                JSONObject student = new JSONObject(server.students.getJSONObject(i).toString());
                if (!student.getString("section_id").equals(request.params.get("section_id"))) continue;
                for (JSONObject record : server.attendance) {
                    if (record.getString("student_id").equals(student.getString("student_id"))
                            && record.getString("date").equals(today)) {
                        student.put("attendance_status", record.getString("status"));
                    }
                }
                list.put(student);
            }
            return SchoolServer.success("ok").put("students", list);
        });
        // Form field data: {class_id, section_id, date, time, teacher_id, students: [{student_id, status}]}.
        server.route("/api/teacher/put/class/student-attendance-process.php", true, request -> {
            JSONObject data = new JSONObject(request.params.get("data"));
            JSONArray students = data.getJSONArray("students");
            for (int i = 0; i < students.length(); i++) {
                String id = students.getJSONObject(i).getString("student_id");
                String date = data.getString("date");
                String status = students.getJSONObject(i).getString("status");
                // A leave replaces that day's leave; any other status replaces that day's other status.
                server.attendance.removeIf(r -> r.optString("student_id").equals(id) && r.optString("date").equals(date)
                        && "leave".equalsIgnoreCase(r.optString("status")) == "leave".equalsIgnoreCase(status));
                server.attendance.add(new JSONObject().put("student_id", id)
                        .put("status", status).put("date", date)
                        .put("time", data.getString("time")).put("submitted_by_teacher", request.teacherId));
            }
            return SchoolServer.success("Attendance saved");
        });
    }
}
