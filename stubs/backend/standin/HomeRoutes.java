package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/**
 * The home dashboard (app-home), built from the same seed data as the lists its tiles and cards
 * lead to: the tiles of "home_explore", each with the number of items of the list it names; the
 * newest "news"; the "campuses" by rating (as the landings rate them); the upcoming "exams" of
 * government and of competitive categories, soonest first; the newest "blogs". Also the
 * app-version check: a version code older than the one in "app_versions" must update.
 */
class HomeRoutes {

    static void register(StandInBackend backend) {
        backend.route("GET app-home", request -> Routes.success(home(backend)));
        backend.route("POST app-version", request -> {
            for (JsonElement element : backend.list("app_versions")) {
                JsonObject current = element.getAsJsonObject();
                if (Objects.equals(request.get("type"), current.get("type").getAsString())
                        && Objects.equals(request.get("app_name"), current.get("app_name").getAsString())) {
                    JsonObject reply = Routes.message("success", "");
                    reply.addProperty("update_required", Integer.parseInt(request.get("version_code")) < current.get("version_code").getAsInt());
                    return reply;
                }
            }
            return new StandInBackend.Reply(404, Routes.message("failed", "Unknown app"));
        });
    }

    private static JsonObject home(StandInBackend backend) {
        JsonObject data = new JsonObject();
        JsonArray tiles = new JsonArray();
        for (JsonElement element : backend.list("home_explore")) {
            JsonObject tile = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            for (String field : new String[]{"name", "icon", "color"}) {
                item.add(field, tile.get(field));
            }
            if (tile.has("list")) {
                JsonArray items = backend.list(tile.get("list").getAsString());
                int count = tile.has("type") ? CollegeRoutes.matching(items, tile.get("type").getAsString(), campus -> true).size() : items.size();
                item.addProperty("count", String.valueOf(count));
            }
            tiles.add(item);
        }
        data.add("exolore_items", tiles);
        Comparator<JsonObject> newest = Comparator.comparingLong(ContentRoutes::postTime).reversed();
        JsonArray news = new JsonArray();
        for (JsonObject story : ContentRoutes.sorted(backend.list("news"), newest)) {
            JsonObject item = new JsonObject();
            item.add("title", story.get("title"));
            news.add(item);
        }
        data.add("latest_news", news);
        data.add("popular_college_university", campuses(backend, "University", "College"));
        data.add("popular_schoolplayschool", campuses(backend, "School", "Playschool"));
        data.add("govt_exams", exams(backend, "govt"));
        data.add("upcoming_exam", exams(backend, "competitive"));
        JsonArray blogs = new JsonArray();
        for (JsonObject post : ContentRoutes.sorted(backend.list("blogs"), newest)) {
            JsonObject item = new JsonObject();
            for (String field : new String[]{"id", "title", "views", "tags", "image_url"}) {
                item.add(field, post.get(field));
            }
            item.addProperty("post_date", ContentRoutes.postTime(post));
            blogs.add(item);
        }
        data.add("blogs", blogs);
        return data;
    }

    /** The campuses of these types, best rated first. */
    private static JsonArray campuses(StandInBackend backend, String... types) {
        List<JsonObject> found = CollegeRoutes.matching(backend.list("campuses"), "", campus ->
                Arrays.asList(types).contains(campus.get("organization_type").getAsString()));
        found.sort(Comparator.comparingDouble(campus -> -CampusRoutes.averageRating(campus)));
        JsonArray cards = new JsonArray();
        for (JsonObject campus : found) {
            JsonObject card = new JsonObject();
            card.add("id", campus.get("id"));
            card.add("name", campus.get("organization_name"));
            card.add("logo", campus.get("logo"));
            card.addProperty("rating", Math.round(CampusRoutes.averageRating(campus) * 10) / 10.0);
            card.addProperty("rating_count", campus.has("reviews") ? campus.getAsJsonArray("reviews").size() : 0);
            card.addProperty("fees", String.valueOf(CampusRoutes.minFee(campus)));
            card.add("org_type", campus.get("organization_type"));
            cards.add(card);
        }
        return cards;
    }

    /** The exams of the categories of this type whose date is still to come, soonest first. */
    private static JsonArray exams(StandInBackend backend, String type) {
        JsonArray categories = backend.list("exam_categories");
        List<JsonObject> found = ExamRoutes.select(backend.list("exams"), exam -> exam.get("exam_in_days").getAsLong() >= 0
                && category(categories, exam).get("type").getAsString().equals(type));
        found.sort(Comparator.comparingLong(exam -> exam.get("exam_in_days").getAsLong()));
        JsonArray cards = new JsonArray();
        for (JsonObject exam : found) {
            JsonObject card = new JsonObject();
            card.add("id", exam.get("id"));
            card.add("icon", exam.get("logo"));
            card.add("exam_title", exam.get("short_name"));
            card.add("exam_full_name", exam.get("full_name"));
            card.add("exam_type", category(categories, exam).get("category"));
            card.addProperty("apllication_date", ExamRoutes.date(exam, "application_in_days"));
            card.addProperty("exam_date", ExamRoutes.date(exam, "exam_in_days"));
            card.addProperty("result", ExamRoutes.date(exam, "result_in_days"));
            cards.add(card);
        }
        return cards;
    }

    private static JsonObject category(JsonArray categories, JsonObject exam) {
        return Routes.find(categories, "id", exam.get("category_id").getAsString());
    }
}
