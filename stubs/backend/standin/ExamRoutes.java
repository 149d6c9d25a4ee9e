package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * Entrance exams: the government and competitive landings by category, an exam list per category
 * and a name search (both paged), an exam's details and reminders saved per user (brochure
 * requests go to LegacyCampusRoutes, which serves campuses and exams). Exam dates are counted in days from when the server started.
 */
class ExamRoutes {

    private static final int PER_PAGE = 5;
    /** How many of a category's exams its landing card names; the rest show as a count. */
    private static final int CARD_EXAMS = 2;
    private static final long DAY = 86400000L;
    private static final long startedAt = System.currentTimeMillis();
    private static final String[] LIST_FIELDS = {"id", "full_name", "short_name", "logo"};
    private static final String[] DETAIL_FIELDS = {"id", "full_name", "short_name", "logo", "about", "prepare",
            "syllabus", "eligibilty", "admit_card", "cutoff", "centers", "fee_structure", "reservation", "mock_test",
            "exam_mode", "papers", "seats", "exam_duration", "question_type", "exam_language", "application_fee",
            "brouchure"};

    static void register(StandInBackend backend) {
        JsonArray categories = backend.list("exam_categories");
        JsonArray exams = backend.list("exams");
        backend.route("GET app-govt-exam-landing", request -> landing(categories, exams, "govt"));
        backend.route("GET app-exam-landing", request -> landing(categories, exams, "competitive"));
        backend.route("GET app-exam-list/{id}", request -> {
            if (Routes.find(categories, "id", request.get("id")) == null) {
                return new StandInBackend.Reply(404, Routes.message("failed", "Not found"));
            }
            return page(request, select(exams, exam -> exam.get("category_id").getAsString().equals(request.get("id"))),
                    exam -> {
                        JsonObject item = copy(exam, LIST_FIELDS);
                        item.addProperty("application_date", date(exam, "application_in_days"));
                        item.addProperty("exam_date", date(exam, "exam_in_days"));
                        item.addProperty("result_date", date(exam, "result_in_days"));
                        return item;
                    });
        });
        backend.route("GET app-exam-search/{search}", request -> {
            String query = request.get("search").toLowerCase(Locale.ROOT);
            return page(request, select(exams, exam -> exam.get("full_name").getAsString().toLowerCase(Locale.ROOT).contains(query)
                    || exam.get("short_name").getAsString().toLowerCase(Locale.ROOT).contains(query)),
                    exam -> copy(exam, "id", "full_name", "short_name"));
        });
        backend.route("GET app-exam-details/{id}", request -> {
            JsonObject exam = Routes.find(exams, "id", request.get("id"));
            if (exam == null) {
                return new StandInBackend.Reply(404, Routes.message("failed", "Not found"));
            }
            JsonObject data = copy(exam, DETAIL_FIELDS);
            data.addProperty("application_date", date(exam, "application_in_days"));
            data.addProperty("exam_date", date(exam, "exam_in_days"));
            data.addProperty("result_date", date(exam, "result_in_days"));
            data.addProperty("days_left", exam.get("exam_in_days").getAsString());
            JsonObject reply = Routes.message("success", "");
            reply.add("data", data);
            return reply;
        });
        reminders(backend, exams);
    }

    /** Saving an exam that the user has saved already removes it again. */
    private static void reminders(StandInBackend backend, JsonArray exams) {
        JsonArray users = backend.list("users");
        JsonArray saved = backend.list("exam_reminders");
        backend.route("POST user-save-exams", request -> {
            JsonObject exam = Routes.find(exams, "id", request.get("exam_id"));
            if (exam == null || Routes.find(users, "id", request.get("user_id")) == null) {
                return new StandInBackend.Reply(422, Routes.message("failed", "Unknown user or exam"));
            }
            synchronized (saved) {
                for (int i = 0; i < saved.size(); i++) {
                    JsonObject item = saved.get(i).getAsJsonObject();
                    if (item.get("user_id").getAsString().equals(request.get("user_id"))
                            && item.get("exam_id").getAsString().equals(request.get("exam_id"))) {
                        saved.remove(i);
                        return Routes.message("success", exam.get("short_name").getAsString() + " removed from your exams");
                    }
                }
                JsonObject item = new JsonObject();
                item.addProperty("user_id", request.get("user_id"));
                item.addProperty("exam_id", request.get("exam_id"));
                saved.add(item);
            }
            return Routes.message("success", exam.get("short_name").getAsString() + " saved, we will remind you");
        });
    }

    private static JsonObject landing(JsonArray categories, JsonArray exams, String type) {
        JsonArray cards = new JsonArray();
        int total = 0;
        for (JsonElement element : categories) {
            JsonObject category = element.getAsJsonObject();
            if (!category.get("type").getAsString().equals(type)) {
                continue;
            }
            List<JsonObject> inCategory = select(exams, exam -> exam.get("category_id").equals(category.get("id")));
            JsonArray named = new JsonArray();
            inCategory.stream().limit(CARD_EXAMS).forEach(exam -> named.add(copy(exam, "id", "full_name", "short_name")));
            JsonObject card = copy(category, "id", "category", "image");
            card.addProperty("more_exams", Math.max(0, inCategory.size() - CARD_EXAMS));
            card.add("exams", named);
            cards.add(card);
            total += inCategory.size();
        }
        JsonObject data = new JsonObject();
        data.addProperty("total_count", total);
        data.add("categories", cards);
        JsonObject reply = Routes.message("success", "");
        reply.add("data", data);
        return reply;
    }

    /** One page ("page", from 1) of the items, as a paged list. */
    private static JsonObject page(StandInBackend.Request request, List<JsonObject> items,
                                   java.util.function.Function<JsonObject, JsonObject> row) {
        int page = Math.max(1, Integer.parseInt(request.get("page") == null ? "1" : request.get("page")));
        JsonArray rows = new JsonArray();
        items.stream().skip((long) (page - 1) * PER_PAGE).limit(PER_PAGE).forEach(item -> rows.add(row.apply(item)));
        JsonObject data = new JsonObject();
        data.addProperty("current_page", page);
        data.add("data", rows);
        data.addProperty("last_page", Math.max(1, (items.size() + PER_PAGE - 1) / PER_PAGE));
        data.addProperty("per_page", PER_PAGE);
        JsonObject reply = Routes.message("success", "");
        reply.add("data", data);
        return reply;
    }

    static List<JsonObject> select(JsonArray items, Predicate<JsonObject> which) {
        List<JsonObject> list = new ArrayList<>();
        items.forEach(item -> {
            if (which.test(item.getAsJsonObject())) {
                list.add(item.getAsJsonObject());
            }
        });
        return list;
    }

    private static JsonObject copy(JsonObject item, String... fields) {
        JsonObject copy = new JsonObject();
        for (String field : fields) {
            if (item.has(field)) {
                copy.add(field, item.get(field));
            }
        }
        return copy;
    }

    /** A date given in days from the server's start, as dd-MM-yyyy; null when the exam has none. */
    static String date(JsonObject exam, String field) {
        if (!exam.has(field)) {
            return null;
        }
        return new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date(startedAt + exam.get(field).getAsLong() * DAY));
    }
}
