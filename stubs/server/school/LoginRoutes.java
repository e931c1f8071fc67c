package school;

import java.util.Random;
import java.util.UUID;

import org.json.JSONObject;

/** The login screen's URLs on the school server stand-in; the OTP "SMS" is printed to the server log. */
final class LoginRoutes {
    static void register(SchoolServer server) {
        server.route("/api/teacher/auth/send-otp.php", false, request -> {
            String phone = request.params.get("phone");
            if (server.find(server.teachers, "phone", phone) == null) {
                throw new SchoolServer.Refusal(404, "No teacher has this phone number");
            }
            String otp = String.valueOf(100000 + new Random().nextInt(900000));
            server.otps.put(phone, otp);
            System.out.println("SMS to " + phone + ": your OTP is " + otp);
            return SchoolServer.success("OTP sent");
        });
        server.route("/api/teacher/auth/verify-otp.php", false, request -> {
            String phone = request.params.get("phone");
            if (!String.valueOf(server.otps.get(phone)).equals(request.params.get("otp"))) {
                throw new SchoolServer.Refusal(401, "Wrong OTP");
            }
            server.otps.remove(phone);
            String token = UUID.randomUUID().toString();
            String teacherId = server.find(server.teachers, "phone", phone).getString("id");
            server.tokens.put(token, teacherId);
            return SchoolServer.success("Signed in").put("token", token).put("teacher_id", teacherId);
        });
        // needsToken: an unknown token is answered 401.
        server.route("/api/teacher/auth/check-session.php", true, request -> new JSONObject().put("status", "success").put("valid", true));
    }
}
