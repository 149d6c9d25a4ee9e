package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Taking an online exam: an exam's questions ("exam_questions", each objective one with its
 * "right_answer", which stays here), the submitted answers (kept with the submission in
 * "exam_submissions"), the photographed answers (stored under target/standin-uploads/exams and
 * listed in "exam_answer_photos") and the result computed from them. Subjective answers stay
 * "unchecked" until marked.
 */
class ExamSubmissionRoutes {

    private static final Path PHOTOS = AssignmentRoutes.UPLOADS.resolve("exams");

    static void register(StandInBackend backend) {
        JsonArray students = backend.list("students");
        JsonArray exams = backend.list("online_exams");
        JsonArray submissions = backend.list("exam_submissions");
        JsonArray photos = backend.list("exam_answer_photos");
        backend.route("GET v2/student-exam/question-list/{exam_id}", request -> {
            if (Routes.find(exams, "id", request.get("exam_id")) == null) {
                return failed(404, "No such exam");
            }
            JsonArray list = new JsonArray();
            JsonObject previous = null;
            for (JsonObject question : questions(backend, request.get("exam_id"))) {
                JsonObject item = question.deepCopy();
                item.remove("right_answer");
                if (previous != null) {
                    previous.add("next_question_type", item.get("question_type"));
                }
                list.add(item);
                previous = item;
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("status", true);
            reply.add("data", list);
            return reply;
        });
        backend.route("POST v2/student-exam/submit-exam", request -> {
            JsonObject body = JsonParser.parseString(new String(request.body, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject student = Routes.find(students, "id", body.get("student_id").getAsString());
            JsonObject exam = Routes.find(exams, "id", body.get("exam_id").getAsString());
            if (student == null || exam == null || !exam.get("class_id").equals(student.get("class_id"))) {
                return failed(404, "No such exam for this student");
            }
            synchronized (submissions) {
                if (OnlineExamRoutes.submitted(backend, student, exam)) {
                    return Routes.message("failed", "Exam already submitted");
                }
                JsonObject submission = new JsonObject();
                submission.add("student_id", student.get("id"));
                submission.add("exam_id", exam.get("id"));
                submission.add("questions", body.has("questions") ? body.get("questions") : new JsonArray());
                submissions.add(submission);
                return result(backend, submission);
            }
        });
        backend.route("POST v2/student-exam/submit-answer", request -> {
            Map<String, String> names = request.fileNames;
            Map<String, byte[]> parts = request.parts;
            JsonObject student = Routes.find(students, "id", request.get("student_id"));
            JsonObject question = null;
            for (JsonObject item : questions(backend, request.get("exam_id"))) {
                question = item.get("id").getAsString().equals(request.get("question_id")) ? item : question;
            }
            String name = names.get("file");
            if (student == null || question == null || name == null || name.contains("/") || name.contains("\\")) {
                return failed(422, "A student, a question of the exam and a file are needed");
            }
            Path folder = PHOTOS.resolve(request.get("exam_id")).resolve(request.get("student_id")).resolve(request.get("question_id"));
            try {
                Files.createDirectories(folder);
                Files.write(folder.resolve(name), parts.get("file"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            JsonObject photo = new JsonObject();
            photo.add("student_id", student.get("id"));
            photo.add("exam_id", question.get("exam_id"));
            photo.add("question_id", question.get("id"));
            photo.addProperty("name", name);
            photo.addProperty("size", parts.get("file").length);
            synchronized (photos) {
                photos.add(photo);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("status", true);
            reply.addProperty("message", "Answer received");
            return reply;
        });
        backend.route("POST v2/student-exam/result", request -> {
            synchronized (submissions) {
                for (JsonElement item : submissions) {
                    JsonObject submission = item.getAsJsonObject();
                    if (submission.get("student_id").getAsString().equals(request.get("student_id"))
                            && submission.get("exam_id").getAsString().equals(request.get("exam_id"))) {
                        return result(backend, submission);
                    }
                }
            }
            return failed(404, "No submission of this exam");
        });
    }

    /** The questions of an exam, in their order. */
    private static List<JsonObject> questions(StandInBackend backend, String examId) {
        List<JsonObject> questions = new ArrayList<>();
        backend.list("exam_questions").forEach(item -> {
            if (item.getAsJsonObject().get("exam_id").getAsString().equals(examId)) {
                questions.add(item.getAsJsonObject());
            }
        });
        return questions;
    }

    /**
     * The result of a submission: an objective answer is right when it is the question's right
     * answer, skipped when empty or "Time's Up"; a subjective one is answered by text or photo and
     * leaves the result unchecked.
     */
    private static JsonObject result(StandInBackend backend, JsonObject submission) {
        Map<String, String> answers = new LinkedHashMap<>();
        for (JsonElement item : submission.getAsJsonArray("questions")) {
            JsonObject answer = item.getAsJsonObject();
            JsonElement text = answer.get("answer");
            answers.put(answer.get("id").getAsString(), text == null || text.isJsonNull() ? "" : text.getAsString().trim());
        }
        int right = 0, wrong = 0, skipped = 0, total = 0, marks = 0, scored = 0, objective = 0, subjective = 0;
        for (JsonObject question : questions(backend, submission.get("exam_id").getAsString())) {
            String answer = answers.getOrDefault(question.get("id").getAsString(), "");
            int mark = question.get("marks").getAsInt();
            total++;
            marks += mark;
            if (question.get("question_type").getAsString().equals("objective")) {
                objective++;
                if (answer.isEmpty() || answer.equals("Time's Up")) {
                    skipped++;
                } else if (answer.equals(question.get("right_answer").getAsString())) {
                    right++;
                    scored += mark;
                } else {
                    wrong++;
                }
            } else {
                subjective++;
                if (answer.isEmpty() && !photographed(backend, submission, question)) {
                    skipped++;
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("exam_id", submission.get("exam_id"));
        data.add("student_id", submission.get("student_id"));
        data.addProperty("skipped_question", skipped);
        data.addProperty("right_question", right);
        data.addProperty("wrong_question", wrong);
        data.addProperty("total_question", total);
        data.addProperty("total_marks", marks);
        data.addProperty("scored_total", scored);
        data.addProperty("percentage", marks == 0 ? 0 : scored * 100 / marks);
        data.addProperty("status", subjective > 0 ? "unchecked" : "checked");
        data.addProperty("exam_type", subjective == 0 ? "objective" : objective == 0 ? "subjective" : "objective/subjective");
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.add("data", data);
        return reply;
    }

    private static boolean photographed(StandInBackend backend, JsonObject submission, JsonObject question) {
        JsonArray photos = backend.list("exam_answer_photos");
        synchronized (photos) {
            for (JsonElement item : photos) {
                JsonObject photo = item.getAsJsonObject();
                if (photo.get("student_id").equals(submission.get("student_id")) && photo.get("question_id").equals(question.get("id"))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Object failed(int code, String message) {
        return new StandInBackend.Reply(code, Routes.message("failed", message));
    }
}
