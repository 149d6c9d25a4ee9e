package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Online exams of ERP students: today's exams with the explore tiles, a month's schedule, the date
 * sheet, and an exam's detail with its instructions. A student sees the exams of their class. An
 * exam's start is relative to the moment of the request ("starts_in_minutes"), or a day and time in
 * a month counted from the current one ("month", "day", "at"); it lasts "duration_minutes".
 */
class OnlineExamRoutes {

    private static final long MINUTE = 60 * 1000;

    static void register(StandInBackend backend) {
        JsonArray students = backend.list("students");
        JsonArray exams = backend.list("online_exams");
        backend.route("GET v2/student-exam/{student_id}", request -> {
            JsonObject student = Routes.find(students, "id", request.get("student_id"));
            if (student == null) {
                return notFound("No such student");
            }
            long now = System.currentTimeMillis();
            Calendar day = Calendar.getInstance();
            day.setTimeInMillis(now);
            startOfDay(day);
            long today = day.getTimeInMillis();
            day.add(Calendar.DAY_OF_MONTH, 1);
            long tomorrow = day.getTimeInMillis();
            JsonArray todayExams = new JsonArray();
            JsonObject next = null;
            int started = 0;
            int submitted = 0;
            for (JsonObject exam : of(exams, student)) {
                long start = start(exam, now);
                if (start < tomorrow && end(exam, start) >= today) {
                    todayExams.add(card(exam, start, now));
                }
                if (start > now && (next == null || start < start(next, now))) {
                    next = exam;
                }
                if (start <= now) {
                    started++;
                    submitted += submitted(backend, student, exam) ? 1 : 0;
                }
            }
            JsonObject explore = new JsonObject();
            explore.addProperty("next_exam", next == null ? "none scheduled"
                    : next.get("subject").getAsString() + ", " + format("dd MMM hh:mm a", start(next, now)));
            explore.addProperty("score_board", submitted + "/" + started + " exams submitted");
            explore.addProperty("earned_badges", String.valueOf(submitted));
            JsonObject data = new JsonObject();
            data.add("today_exam", todayExams);
            JsonObject reply = success(data);
            reply.add("explore", explore);
            return reply;
        });
        backend.route("POST v2/student-exam/schedules/{student_id}", request -> {
            JsonObject student = Routes.find(students, "id", request.get("student_id"));
            if (student == null) {
                return notFound("No such student");
            }
            Calendar month = Calendar.getInstance();
            Calendar now = Calendar.getInstance();
            try {
                month.setTime(new SimpleDateFormat("MMMM-yyyy", Locale.ENGLISH).parse(String.valueOf(request.get("date"))));
            } catch (ParseException e) {
                return new StandInBackend.Reply(422, Routes.message("failed", "date is not <Month>-<yyyy>"));
            }
            int offset = (month.get(Calendar.YEAR) - now.get(Calendar.YEAR)) * 12 + month.get(Calendar.MONTH) - now.get(Calendar.MONTH);
            Map<String, JsonArray> days = new LinkedHashMap<>();
            List<JsonObject> list = of(exams, student);
            list.sort(Comparator.comparingLong(exam -> start(exam, now.getTimeInMillis())));
            for (JsonObject exam : list) {
                Calendar start = Calendar.getInstance();
                start.setTimeInMillis(start(exam, now.getTimeInMillis()));
                if (start.get(Calendar.YEAR) == month.get(Calendar.YEAR) && start.get(Calendar.MONTH) == month.get(Calendar.MONTH)) {
                    days.computeIfAbsent(format("EEE, dd MMM", start.getTimeInMillis()), key -> new JsonArray())
                            .add(card(exam, start.getTimeInMillis(), now.getTimeInMillis()));
                }
            }
            JsonArray examList = new JsonArray();
            days.forEach((name, dayExams) -> {
                JsonObject day = new JsonObject();
                day.addProperty("date_name", name);
                day.add("exams", dayExams);
                examList.add(day);
            });
            JsonObject schedule = new JsonObject();
            schedule.add("exam_list", examList);
            JsonObject data = new JsonObject();
            data.add("exam_list", schedule);
            data.addProperty("notice", notice(backend.list("exam_schedules"), student, offset));
            return success(data);
        });
        backend.route("GET v2/student/date-sheet/{student_id}", request -> {
            JsonObject student = Routes.find(students, "id", request.get("student_id"));
            if (student == null) {
                return notFound("No such student");
            }
            JsonArray rows = new JsonArray();
            for (JsonObject sheet : of(backend.list("date_sheets"), student)) {
                JsonObject row = new JsonObject();
                row.addProperty("date", format("dd MMM yyyy", System.currentTimeMillis() + sheet.get("days_from_now").getAsLong() * 24 * 60 * MINUTE));
                row.add("title", sheet.get("title"));
                row.add("class_name", student.get("class_name"));
                row.add("description", sheet.get("description"));
                row.add("file", sheet.get("file"));
                rows.add(row);
            }
            JsonObject reply = success(rows);
            reply.addProperty("notice", notice(backend.list("date_sheet_notices"), student, null));
            return reply;
        });
        backend.route("GET v2/student-exam/detail/{exam_id}", request -> {
            JsonObject student = Routes.find(students, "id", request.get("student_id"));
            JsonObject exam = Routes.find(exams, "id", request.get("exam_id"));
            if (student == null || exam == null || !exam.get("class_id").equals(student.get("class_id"))) {
                return notFound("No such exam for this student");
            }
            long start = start(exam, System.currentTimeMillis());
            JsonObject partner = Routes.find(backend.list("partners"), "id", student.get("partner_id").getAsString());
            JsonObject data = new JsonObject();
            data.add("partner_name", partner.get("name"));
            data.add("partner_image", partner.get("image"));
            data.add("partner_address", partner.get("address"));
            data.add("image", exam.get("image"));
            data.add("subject", exam.get("subject"));
            data.add("class_name", student.get("class_name"));
            data.add("section", student.get("section"));
            data.addProperty("duration_text", exam.get("duration_minutes").getAsInt() + " minutes");
            data.addProperty("start_time", format("dd MMM yyyy, hh:mm a", start));
            data.addProperty("exam_start_time", format("yyyy-MM-dd HH:mm:ss", start));
            data.addProperty("exam_end_time", format("yyyy-MM-dd HH:mm:ss", end(exam, start)));
            data.addProperty("submitted", submitted(backend, student, exam));
            JsonArray instructions = new JsonArray();
            backend.list("exam_instructions").forEach(line -> {
                if (line.getAsJsonObject().get("exam_id").equals(exam.get("id"))) {
                    JsonObject instruction = new JsonObject();
                    instruction.add("instruction", line.getAsJsonObject().get("instruction"));
                    instructions.add(instruction);
                }
            });
            data.add("instructions", instructions);
            return success(data);
        });
    }

    /** The items of a list that are for the student's class. */
    private static List<JsonObject> of(JsonArray items, JsonObject student) {
        List<JsonObject> list = new ArrayList<>();
        items.forEach(item -> {
            if (item.getAsJsonObject().get("class_id").equals(student.get("class_id"))) {
                list.add(item.getAsJsonObject());
            }
        });
        return list;
    }

    static long start(JsonObject exam, long now) {
        if (exam.has("starts_in_minutes")) {
            return now + exam.get("starts_in_minutes").getAsLong() * MINUTE;
        }
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(now);
        startOfDay(at);
        at.set(Calendar.DAY_OF_MONTH, 1);
        at.add(Calendar.MONTH, exam.get("month").getAsInt());
        at.set(Calendar.DAY_OF_MONTH, exam.get("day").getAsInt());
        String[] time = exam.get("at").getAsString().split(":");
        at.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
        at.set(Calendar.MINUTE, Integer.parseInt(time[1]));
        return at.getTimeInMillis();
    }

    static long end(JsonObject exam, long start) {
        return start + exam.get("duration_minutes").getAsLong() * MINUTE;
    }

    /** Whether the student has handed in this exam; "exam_submissions" holds one item a submission. */
    static boolean submitted(StandInBackend backend, JsonObject student, JsonObject exam) {
        JsonArray submissions = backend.list("exam_submissions");
        synchronized (submissions) {
            for (JsonElement item : submissions) {
                JsonObject submission = item.getAsJsonObject();
                if (submission.get("student_id").equals(student.get("id")) && submission.get("exam_id").equals(exam.get("id"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** An exam as a card of the landing and the schedule; live while it runs. */
    private static JsonObject card(JsonObject exam, long start, long now) {
        JsonObject card = new JsonObject();
        card.add("id", exam.get("id"));
        card.add("subject", exam.get("subject"));
        card.add("image", exam.get("image"));
        card.addProperty("start_time", format("hh:mm a", start));
        card.addProperty("end_time", format("hh:mm a", end(exam, start)));
        card.addProperty("live", start <= now && now < end(exam, start) ? 1 : 0);
        return card;
    }

    /** The notice for the student's class (and month offset, where notices are by month), or "". */
    private static String notice(JsonArray notices, JsonObject student, Integer month) {
        for (JsonElement item : notices) {
            JsonObject notice = item.getAsJsonObject();
            if (notice.get("class_id").equals(student.get("class_id"))
                    && (month == null || notice.get("month").getAsInt() == month)) {
                return notice.get("notice").getAsString();
            }
        }
        return "";
    }

    private static void startOfDay(Calendar day) {
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(time));
    }

    private static JsonObject success(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.add("data", data);
        return reply;
    }

    private static Object notFound(String message) {
        return new StandInBackend.Reply(404, Routes.message("failed", message));
    }
}
