package school;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** The homework screen's URLs on the school server stand-in: the paged list and the post/upload endpoint. */
final class HomeworkRoutes {
    static final int PAGE_SIZE = 10;

    static void register(SchoolServer server) {
        // A section's posts, newest first, PAGE_SIZE a page, with has_more while later pages hold some.
        server.route("/api/parent/get/telegram/get-homeworks.php", true, request -> {
            List<JSONObject> posts = new ArrayList<>();
            for (JSONObject post : server.homeworks) {
                if (post.optString("section_id").equals(request.params.get("section_id"))) posts.add(0, post);
            }
            int page = Integer.parseInt(request.params.getOrDefault("page", "1"));
            JSONArray data = new JSONArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(posts.size(), page * PAGE_SIZE); i++) data.put(posts.get(i));
            return SchoolServer.success("ok").put("data", data).put("has_more", posts.size() > page * PAGE_SIZE);
        });
        // Endpoints.HOMEWORK: a text post (form) or an upload (multipart with files).
        server.route("/api/teacher/put/telegram/send-homework.php", true, request -> {
            server.homeworks.add(new JSONObject().put("id", String.valueOf(server.homeworks.size() + 1))
                    .put("section_id", request.params.get("section_id")).put("type", request.params.get("type"))
                    .put("text", request.params.getOrDefault("text", "")).put("files", new JSONArray(request.files))
                    .put("date", LocalDate.now().toString()));
            return SchoolServer.success("Homework sent");
        });
    }
}
