package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * ERP assignments and homework of a student's class: subjects, assignments with their documents,
 * each student's status and uploads. Dates count from the server's start (days_ago, due_in_days).
 * Uploaded files are stored under target/standin-uploads and listed as the student's uploads until
 * deleted; an upload moves the assignment to "Received". Mails go to the list "assignment_mails".
 */
class AssignmentRoutes {

    static final Path UPLOADS = Paths.get("target", "standin-uploads");
    private static final long DAY = 86400_000L;
    private static final long startedAt = System.currentTimeMillis();

    private final StandInBackend backend;
    private final JsonArray subjects, assignments, statuses, uploads, mails;

    private AssignmentRoutes(StandInBackend backend) {
        this.backend = backend;
        subjects = backend.list("assignment_subjects");
        assignments = backend.list("assignments");
        statuses = backend.list("assignment_status");
        uploads = backend.list("assignment_uploads");
        backend.data.add("assignment_mails", mails = new JsonArray());
    }

    static void register(StandInBackend backend) {
        new AssignmentRoutes(backend).routes();
    }

    private static String date(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(time));
    }

    private static long created(JsonObject item) {
        return item.has("uploaded_at") ? item.get("uploaded_at").getAsLong() : startedAt - item.get("days_ago").getAsLong() * DAY;
    }

    private static long due(JsonObject assignment) {
        return startedAt + assignment.get("due_in_days").getAsLong() * DAY;
    }

    private static Object failed(int code, String message) {
        return new StandInBackend.Reply(code, Routes.message("failed", message));
    }

    private static String id(JsonObject item, String field) {
        return item.get(field).getAsString();
    }

    private JsonObject student(String field, String value) {
        return value == null ? null : Routes.find(backend.list("students"), field, value);
    }

    private List<JsonObject> classAssignments(JsonObject student, String subject) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : assignments) {
            JsonObject item = element.getAsJsonObject();
            if (id(item, "class_id").equals(id(student, "class_id")) && (subject == null || id(item, "subject").equals(subject))) {
                list.add(item);
            }
        }
        list.sort(Comparator.comparingLong(AssignmentRoutes::created).reversed());
        return list;
    }

    private JsonObject assignment(JsonObject student, String assignmentId) {
        return classAssignments(student, null).stream()
                .filter(item -> id(item, "id").equals(assignmentId)).findFirst().orElse(null);
    }

    private JsonObject statusRecord(JsonObject student, JsonObject assignment) {
        for (JsonElement element : statuses) {
            JsonObject record = element.getAsJsonObject();
            if (id(record, "student_id").equals(id(student, "id")) && id(record, "assignment_id").equals(id(assignment, "id"))) {
                return record;
            }
        }
        return null;
    }

    /** The teacher's or the submission's status; an assignment not yet handed in is Pending, Delayed once due. */
    private String status(JsonObject student, JsonObject assignment) {
        JsonObject record = statusRecord(student, assignment);
        if (record != null) {
            return id(record, "status");
        }
        return due(assignment) < startedAt ? "Delayed" : "Pending";
    }

    private static boolean done(String status) {
        return status.equals("Received") || status.equals("Complete");
    }

    private List<JsonObject> uploadsOf(JsonObject student, JsonObject assignment) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : uploads) {
            JsonObject upload = element.getAsJsonObject();
            if (id(upload, "student_id").equals(id(student, "id")) && id(upload, "assignment_id").equals(id(assignment, "id"))) {
                list.add(upload);
            }
        }
        return list;
    }

    private JsonObject summary(JsonObject assignment) {
        JsonObject item = new JsonObject();
        item.add("assignment_id", assignment.get("id"));
        item.add("subject", assignment.get("subject"));
        item.add("title", assignment.get("title"));
        item.addProperty("submission_date", date("dd/MM/yyyy", due(assignment)));
        item.addProperty("created_at", date("dd MMM", created(assignment)));
        return item;
    }

    private static JsonObject count(int count, int total) {
        JsonObject item = new JsonObject();
        item.addProperty("count", count);
        item.addProperty("percentage", total == 0 ? 0 : Math.round(count * 100f / total));
        return item;
    }

    private static JsonObject file(String url, long time) {
        JsonObject item = new JsonObject();
        item.addProperty("url", url);
        item.addProperty("created_at", date("dd MMM yyyy, hh:mm a", time));
        return item;
    }

    private static JsonObject data(JsonElement data) {
        JsonObject reply = Routes.message("success", "");
        reply.add("data", data);
        return reply;
    }

    private void routes() {
        backend.route("GET v2/student-assignments/{student_id}", request -> {
            JsonObject student = student("id", request.get("student_id"));
            if (student == null) {
                return failed(404, "No such student");
            }
            List<JsonObject> all = classAssignments(student, null);
            int completed = 0;
            JsonArray today = new JsonArray();
            Map<String, int[]> perSubject = new LinkedHashMap<>();
            for (JsonObject assignment : all) {
                boolean done = done(status(student, assignment));
                completed += done ? 1 : 0;
                if (assignment.get("days_ago").getAsInt() == 0) {
                    today.add(summary(assignment));
                }
                int[] counts = perSubject.computeIfAbsent(id(assignment, "subject"), key -> new int[2]);
                counts[0]++;
                counts[1] += done ? 0 : 1;
            }
            JsonArray rows = new JsonArray();
            for (JsonElement element : subjects) {
                JsonObject subject = element.getAsJsonObject();
                int[] counts = perSubject.get(id(subject, "subject"));
                if (id(subject, "class_id").equals(id(student, "class_id")) && counts != null) {
                    JsonObject row = new JsonObject();
                    row.add("subject", subject.get("subject"));
                    row.add("icon", subject.get("icon"));
                    row.addProperty("assignments", counts[0]);
                    row.addProperty("pending", counts[1]);
                    rows.add(row);
                }
            }
            JsonObject day = new JsonObject();
            day.addProperty("day_date", date("EEEE, dd MMM", startedAt));
            day.add("assignment", today);
            JsonObject data = new JsonObject();
            data.add("completed", count(completed, all.size()));
            data.add("pending", count(all.size() - completed, all.size()));
            data.add("today", day);
            data.add("assignments", rows);
            return data(data);
        });
        backend.route("POST v2/student-assignments/subject-wise", request -> {
            JsonObject student = student("id", request.get("student_id"));
            if (student == null || request.get("subject") == null) {
                return failed(422, "student_id and subject are needed");
            }
            JsonArray pending = new JsonArray();
            JsonArray completed = new JsonArray();
            for (JsonObject assignment : classAssignments(student, request.get("subject"))) {
                (done(status(student, assignment)) ? completed : pending).add(summary(assignment));
            }
            JsonObject data = new JsonObject();
            data.addProperty("subject", request.get("subject"));
            data.add("pending", pending);
            data.add("completed", completed);
            return data(data);
        });
        backend.route("POST v2/student-assignments/details", request -> {
            JsonObject student = student("id", request.get("student_id"));
            JsonObject assignment = student == null ? null : assignment(student, request.get("assignment_id"));
            if (assignment == null) {
                return failed(404, "No such assignment");
            }
            JsonObject record = statusRecord(student, assignment);
            JsonObject data = summary(assignment);
            data.add("content", assignment.get("content"));
            data.addProperty("status", status(student, assignment));
            data.addProperty("remarks", record != null && record.has("remarks") ? id(record, "remarks") : "");
            data.add("comment", record != null && record.has("comment") ? record.get("comment") : JsonNull.INSTANCE);
            JsonArray documents = new JsonArray();
            assignment.getAsJsonArray("documents").forEach(url -> documents.add(file(url.getAsString(), created(assignment))));
            JsonArray mine = new JsonArray();
            uploadsOf(student, assignment).forEach(upload -> mine.add(file(id(upload, "url"), created(upload))));
            data.add("document", documents);
            data.add("my_assignment", mine);
            return data(data);
        });
        backend.route("POST student/assignment/create", this::upload);
        backend.route("GET student/assignment/edit/{id}", request -> {
            JsonObject student = student("id", request.get("student_id"));
            JsonObject assignment = student == null ? null : assignment(student, request.get("id"));
            if (assignment == null) {
                return failed(404, "No such assignment");
            }
            JsonArray list = new JsonArray();
            for (JsonObject upload : uploadsOf(student, assignment)) {
                JsonObject item = new JsonObject();
                item.add("uri", upload.get("url"));
                item.addProperty("is_uploaded", 2);
                item.add("id", upload.get("id"));
                list.add(item);
            }
            return data(list);
        });
        backend.route("GET student/assignment/delete/{id}", request -> {
            synchronized (uploads) {
                JsonObject upload = Routes.find(uploads, "id", request.get("id"));
                if (upload == null) {
                    return failed(404, "No such file");
                }
                uploads.remove(upload);
                if (upload.has("name")) {
                    try {
                        Path stored = UPLOADS.resolve(id(upload, "id"));
                        Files.deleteIfExists(stored.resolve(id(upload, "name")));
                        Files.deleteIfExists(stored);
                    } catch (IOException e) {
                        throw new IllegalStateException(e);
                    }
                }
                return Routes.message("success", "File deleted");
            }
        });
        homework();
    }

    /** One file of an assignment, as a multipart form: student_id, assignment, content and the file. */
    private Object upload(StandInBackend.Request request) {
        Map<String, String> names = request.fileNames;
        Map<String, byte[]> parts = request.parts;
        JsonObject student = student("id", request.get("student_id"));
        JsonObject assignment = student == null || request.get("assignment") == null ? null
                : assignment(student, request.get("assignment"));
        String name = names.get("filenames");
        if (assignment == null || name == null || name.contains("/") || name.contains("\\")) {
            return failed(422, "A student's assignment and a file are needed");
        }
        synchronized (uploads) {
            int next = 1;
            for (JsonElement element : uploads) {
                next = Math.max(next, element.getAsJsonObject().get("id").getAsInt() + 1);
            }
            try {
                Path stored = Files.createDirectories(UPLOADS.resolve(String.valueOf(next)));
                Files.write(stored.resolve(name), parts.get("filenames"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            JsonObject upload = new JsonObject();
            upload.addProperty("id", next);
            upload.add("student_id", student.get("id"));
            upload.add("assignment_id", assignment.get("id"));
            upload.addProperty("name", name);
            upload.addProperty("size", parts.get("filenames").length);
            upload.addProperty("url", backend.baseUrl() + "files/uploads/" + next + "/" + name);
            upload.addProperty("uploaded_at", System.currentTimeMillis());
            uploads.add(upload);
            // Handing in moves the assignment on to "Received", which awaits the teacher.
            JsonObject record = statusRecord(student, assignment);
            if (record == null) {
                record = new JsonObject();
                record.add("student_id", student.get("id"));
                record.add("assignment_id", assignment.get("id"));
                record.addProperty("status", "Received");
                statuses.add(record);
            } else if (!id(record, "status").equals("Complete")) {
                record.addProperty("status", "Received");
            }
            JsonObject data = new JsonObject();
            data.addProperty("id", next);
            return data(data);
        }
    }

    /** The older homework screens: subjects with their topics, a subject's homework, and mail. */
    private void homework() {
        backend.route("POST student/assignment-topics", request -> {
            JsonObject student = student("enrol_id", request.get("enrollment_id"));
            if (student == null || !id(student, "partner_id").equals(request.get("partner_id"))) {
                return failed(404, "No such student");
            }
            JsonArray list = new JsonArray();
            int topics = 0;
            for (JsonElement element : subjects) {
                JsonObject subject = element.getAsJsonObject();
                if (id(subject, "class_id").equals(id(student, "class_id"))) {
                    int count = classAssignments(student, id(subject, "subject")).size();
                    topics += count;
                    JsonObject item = new JsonObject();
                    item.add("subject_id", subject.get("subject"));
                    item.add("name", subject.get("subject"));
                    item.add("icon", subject.get("icon"));
                    item.addProperty("topics", count);
                    list.add(item);
                }
            }
            JsonObject about = new JsonObject();
            for (String field : new String[]{"name", "class_name", "section"}) {
                about.add(field, student.get(field));
            }
            about.addProperty("total_subject", list.size());
            about.addProperty("total_topics", topics);
            JsonObject reply = data(new JsonObject());
            reply.getAsJsonObject("data").add("data", list);
            reply.add("student", about);
            return reply;
        });
        backend.route("POST student/assignments", request -> {
            JsonObject student = student("id", request.get("student_id"));
            if (student == null || request.get("subject_id") == null || !id(student, "partner_id").equals(request.get("partner_id"))
                    || !id(student, "class_name").equals(request.get("class_name")) || !id(student, "section").equals(request.get("section"))) {
                return failed(404, "No such class");
            }
            JsonArray list = new JsonArray();
            for (JsonObject assignment : classAssignments(student, request.get("subject_id"))) {
                JsonArray documents = assignment.getAsJsonArray("documents");
                JsonObject item = new JsonObject();
                item.add("assignment_id", assignment.get("id"));
                item.add("title", assignment.get("title"));
                item.add("content", assignment.get("content"));
                item.add("document", documents.size() == 0 ? JsonNull.INSTANCE : documents.get(0));
                item.addProperty("submission_date", date("dd/MM/yyyy", due(assignment)));
                item.addProperty("created_at", date("dd,MMM", created(assignment)));
                item.addProperty("re_upload", uploadsOf(student, assignment).isEmpty() ? 0 : 1);
                list.add(item);
            }
            JsonObject reply = data(new JsonObject());
            reply.getAsJsonObject("data").add("data", list);
            return reply;
        });
        backend.route("POST student/assignments/send-email", request -> {
            JsonObject student = student("enrol_id", request.get("enrollment_id"));
            JsonObject assignment = student == null ? null : assignment(student, request.get("assignment_id"));
            String email = request.get("email");
            if (assignment == null || email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return failed(422, "A student's assignment and an email address are needed");
            }
            JsonObject mail = new JsonObject();
            mail.addProperty("email", email);
            mail.add("assignment_id", assignment.get("id"));
            mail.add("enrol_id", student.get("enrol_id"));
            synchronized (mails) {
                mails.add(mail);
            }
            JsonObject reply = Routes.message("success", "");
            reply.addProperty("msg", "Assignment sent to " + email);
            return reply;
        });
    }
}
