package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.time.temporal.ChronoField;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * ERP classes: each class's periods by weekday (live, recorded or in the classroom, with their
 * join links), its released videos and the live attendance that students mark. A class is found
 * from the partner and class name the app sends; days follow this machine's calendar, and a
 * video's release is counted back from today in days.
 */
class ClassRoutes {

    /** How many videos the online-classes landing shows as the latest. */
    private static final int LATEST = 5;
    private static final long DAY = 86400;

    static void register(StandInBackend backend) {
        JsonArray students = backend.list("students");
        JsonArray periods = backend.list("class_periods");
        JsonArray videos = backend.list("class_videos");
        JsonArray attendance = backend.list("online_attendance");

        backend.route("POST fees/student/time-table", request -> {
            Integer classId = classOf(students, request);
            if (classId == null) {
                return unknownClass();
            }
            DayOfWeek day = request.get("day") == null || request.get("day").isEmpty()
                    ? today() : DayOfWeek.valueOf(request.get("day").toUpperCase(Locale.ENGLISH));
            JsonObject heading = new JsonObject();
            heading.addProperty("day", name(day));
            heading.addProperty("date", LocalDate.now().with(ChronoField.DAY_OF_WEEK, day.getValue()).toString());
            heading.addProperty("today", day == today() ? 1 : 0);
            JsonObject reply = Routes.message("success", "");
            reply.add("heading", heading);
            reply.add("data", periodsOf(periods, classId, day, request.get("type")));
            return reply;
        });
        backend.route("POST fees/student/time-table/landing", request -> {
            Integer classId = classOf(students, request);
            if (classId == null) {
                return unknownClass();
            }
            JsonObject data = new JsonObject();
            data.addProperty("day", name(today()));
            data.addProperty("date", LocalDate.now().toString());
            data.add("online_classes", periodsOf(periods, classId, today(), "online"));
            data.add("scheduled_classes", videosOf(videos, classId, video -> video.get("days_ago").getAsLong() < 7, LATEST));
            return Routes.success(data);
        });
        backend.route("POST fees/student/time-table/detail", request -> {
            JsonObject period = Routes.find(periods, "id", request.get("id"));
            if (period == null || period.get("join_url") == null) {
                return new StandInBackend.Reply(404, Routes.message("failed", "No such class"));
            }
            JsonObject data = new JsonObject();
            data.add("join_url", period.get("join_url"));
            data.add("shareable", period.get("shareable"));
            return Routes.success(data);
        });
        backend.route("POST fees/student/video-classes", request -> {
            Integer classId = classOf(students, request);
            if (classId == null) {
                return unknownClass();
            }
            // The day asked for is its latest one, today or up to six days back.
            LocalDate date = LocalDate.now();
            if (request.get("day") != null && !request.get("day").isEmpty()) {
                DayOfWeek day = DayOfWeek.valueOf(request.get("day").toUpperCase(Locale.ENGLISH));
                date = date.minusDays((today().getValue() - day.getValue() + 7) % 7);
            }
            long daysAgo = LocalDate.now().toEpochDay() - date.toEpochDay();
            JsonObject data = new JsonObject();
            data.addProperty("day", name(date.getDayOfWeek()));
            data.addProperty("date", date.toString());
            data.add("scheduled_classes", videosOf(videos, classId, video -> video.get("days_ago").getAsLong() == daysAgo, Integer.MAX_VALUE));
            return Routes.success(data);
        });
        backend.route("POST student/online-attedance", request -> {
            JsonObject student = Routes.find(students, "id", request.get("student_id"));
            JsonObject period = Routes.find(periods, "id", request.get("session"));
            // Only a live class of the student's own class counts.
            if (student == null || period == null || period.get("live").getAsInt() != 1
                    || !period.get("class_id").equals(student.get("class_id"))) {
                return new StandInBackend.Reply(422, Routes.message("failed", "Not a live class of this student"));
            }
            JsonObject record = new JsonObject();
            record.add("student_id", student.get("id"));
            record.add("session", period.get("id"));
            record.addProperty("date", request.get("date"));
            synchronized (attendance) {
                if (!attendance.contains(record)) {
                    attendance.add(record);
                }
            }
            return Routes.message("success", "Attendance marked");
        });
    }

    private static DayOfWeek today() {
        return LocalDate.now().getDayOfWeek();
    }

    private static String name(DayOfWeek day) {
        return day.getDisplayName(TextStyle.FULL, Locale.ENGLISH);
    }


    private static Object unknownClass() {
        return new StandInBackend.Reply(404, Routes.message("failed", "No such class"));
    }

    /** The class of the partner's students in the class of this name. */
    private static Integer classOf(JsonArray students, StandInBackend.Request request) {
        for (JsonElement item : students) {
            JsonObject student = item.getAsJsonObject();
            if (student.get("partner_id").getAsString().equals(request.get("partner_id"))
                    && student.get("class_name").getAsString().equals(request.get("class_name"))) {
                return student.get("class_id").getAsInt();
            }
        }
        return null;
    }

    /**
     * The class's periods on that day, in the order of the day. The online timetable leaves out
     * the classroom periods; the class timetable has them all. Join links stay for the detail.
     */
    private static JsonArray periodsOf(JsonArray periods, int classId, DayOfWeek day, String type) {
        JsonArray list = new JsonArray();
        JsonPrimitive dayName = new JsonPrimitive(day.name().toLowerCase(Locale.ENGLISH));
        for (JsonElement item : periods) {
            JsonObject period = item.getAsJsonObject();
            if (period.get("class_id").getAsInt() != classId || !period.getAsJsonArray("days").contains(dayName)
                    || "online".equals(type) && period.get("type").getAsString().equals("offline")) {
                continue;
            }
            JsonObject row = period.deepCopy();
            row.remove("days");
            row.remove("join_url");
            row.remove("shareable");
            list.add(row);
        }
        return list;
    }

    /** The class's videos that pass the test, newest first, with their release times. */
    private static JsonArray videosOf(JsonArray videos, int classId, Predicate<JsonObject> which, int limit) {
        long now = System.currentTimeMillis() / 1000;
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement item : videos) {
            JsonObject video = item.getAsJsonObject();
            if (video.get("class_id").getAsInt() == classId && which.test(video)) {
                found.add(video);
            }
        }
        found.sort(Comparator.comparingLong(video -> video.get("days_ago").getAsLong()));
        JsonArray list = new JsonArray();
        found.stream().limit(limit).forEach(video -> {
            JsonObject row = video.deepCopy();
            row.addProperty("created_at", now - row.remove("days_ago").getAsLong() * DAY);
            list.add(row);
        });
        return list;
    }
}
