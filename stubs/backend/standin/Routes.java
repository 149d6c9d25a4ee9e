package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The stand-in backend's endpoints, as API.java declares them; each answer is computed from the
 * seed data and from what the app sends.
 */
class Routes {

    /** Where the stand-in SMS gateway "sends" each OTP: one line "phone otp". */
    static final Path SMS_OUTBOX = Paths.get("target", "sms-outbox.txt");

    private static final SecureRandom random = new SecureRandom();
    private static final Map<String, String> otps = new ConcurrentHashMap<>();
    private static final Map<String, List<String>> sms = new ConcurrentHashMap<>();

    static void register(StandInBackend backend) {
        account(backend);
        ContentRoutes.register(backend);
        ClassRoutes.register(backend);
        CampusRoutes.register(backend);
        AssignmentRoutes.register(backend);
        FeeRoutes.register(backend);
        ExamRoutes.register(backend);
        OnlineExamRoutes.register(backend);
        LegacyCampusRoutes.register(backend);
        ExamSubmissionRoutes.register(backend);
        CollegeRoutes.register(backend);
        MyCampusRoutes.register(backend);
        SchoolRoutes.register(backend);
        HomeRoutes.register(backend);
    }

    /** The OTPs the SMS gateway sent to this phone, oldest first. */
    static List<String> smsTo(String phone) {
        return sms.getOrDefault(phone, Collections.emptyList());
    }

    private static void account(StandInBackend backend) {
        JsonArray users = backend.list("users");
        backend.route("POST enquiry-otp", request -> {
            String phone = request.get("phone");
            String otp = String.format("%04d", random.nextInt(10000));
            otps.put(phone, otp);
            sendSms(phone, otp);
            return message("success", "OTP sent to " + phone);
        });
        backend.route("POST verify-login-otp", request -> {
            String phone = request.get("phone");
            if (!request.get("otp").equals(otps.get(phone))) {
                return message("failed", "Invalid OTP");
            }
            JsonObject user = find(users, "mobile", phone);
            JsonObject reply = message("success", user == null ? "Please register" : "Logged in");
            reply.addProperty("is_exist", user == null ? 0 : 1);
            if (user != null) {
                otps.remove(phone);
                reply.add("data", user);
            }
            return reply;
        });
        backend.route("POST register", request -> {
            String phone = request.get("mobile");
            if (request.get("otp") == null || !request.get("otp").equals(otps.get(phone))) {
                return new StandInBackend.Reply(422, message("failed", "Invalid OTP"));
            }
            if (find(users, "mobile", phone) != null) {
                return new StandInBackend.Reply(422, message("failed", "Already registered"));
            }
            JsonObject user = new JsonObject();
            user.addProperty("id", users.size() + 1);
            for (String field : new String[]{"name", "last_name", "email", "mobile"}) {
                user.addProperty(field, request.get(field));
            }
            synchronized (users) {
                users.add(user);
            }
            otps.remove(phone);
            JsonObject reply = message("success", "Registered");
            reply.addProperty("is_exist", 1);
            reply.add("data", user);
            return reply;
        });
    }

    private static void sendSms(String phone, String otp) {
        sms.computeIfAbsent(phone, key -> new CopyOnWriteArrayList<>()).add(otp);
        try {
            Files.createDirectories(SMS_OUTBOX.getParent());
            Files.write(SMS_OUTBOX, (phone + " " + otp + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonObject message(String status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        return reply;
    }

    /** A "success" answer carrying its data. */
    static JsonObject success(JsonElement data) {
        JsonObject reply = message("success", "");
        reply.add("data", data);
        return reply;
    }

    static JsonObject find(JsonArray items, String field, String value) {
        synchronized (items) {
            for (JsonElement item : items) {
                JsonElement found = item.getAsJsonObject().get(field);
                if (found != null && !found.isJsonNull() && found.getAsString().equals(value)) {
                    return item.getAsJsonObject();
                }
            }
        }
        return null;
    }
}
