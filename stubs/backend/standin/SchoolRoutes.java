package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Schools and playschools: landings, lists with their filters and sorts, the filter sheet's groups
 * and the enquiry to a school. From the seed's "campuses" of type School and Playschool (landed,
 * listed, paged and sorted as CollegeRoutes does), "boards", "grades" and "campus_landings".
 * Enquiries are kept in "class_enquiries", and each enquired class counts as applied for the user
 * with that phone ("campus_applications").
 */
class SchoolRoutes {

    static void register(StandInBackend backend) {
        JsonArray campuses = backend.list("campuses");
        backend.route("GET app-school-landing", request -> Routes.success(landing(backend, "School")));
        backend.route("GET app-playschool-landing", request -> Routes.success(landing(backend, "Playschool")));
        backend.route("POST app-schools/{type}/{user}", request ->
                Routes.success(CollegeRoutes.page(listing(backend, request), request, CollegeRoutes::listItem)));
        backend.route("GET app-schools-filters/{category}", request -> filters(campuses, request));
        backend.route("GET inquiry-classes/{type}/{id}", request -> {
            JsonObject campus = Routes.find(campuses, "id", request.get("id"));
            if (campus == null || !campus.get("organization_type").getAsString().equalsIgnoreCase(request.get("type"))) {
                return CollegeRoutes.notFound();
            }
            JsonObject data = new JsonObject();
            data.add("id", campus.get("id"));
            data.add("organization_name", campus.get("organization_name"));
            data.add("logo", campus.get("logo"));
            JsonArray names = new JsonArray();
            classes(campus).keySet().forEach(names::add);
            data.add("class_names", names);
            return Routes.success(data);
        });
        backend.route("POST classes-inquiry/{id}", request -> enquire(backend, Routes.find(campuses, "id", request.get("id")), request));
    }

    /** The classes a campus teaches, by name, with their course ids. */
    private static Map<String, JsonElement> classes(JsonObject campus) {
        Map<String, JsonElement> classes = new LinkedHashMap<>();
        for (JsonElement group : campus.getAsJsonArray("fees_courses")) {
            for (JsonElement sub : group.getAsJsonObject().getAsJsonArray("sub_category")) {
                for (JsonElement fee : sub.getAsJsonObject().getAsJsonArray("course_fee")) {
                    classes.put(fee.getAsJsonObject().get("name").getAsString(), fee.getAsJsonObject().get("course_id"));
                }
            }
        }
        return classes;
    }

    private static String board(JsonObject campus) {
        return campus.has("affiliation") ? campus.get("affiliation").getAsString() : "";
    }

    /**
     * The college landing's figures for the type, with "boards": the boards that its schools
     * follow, or the grades that its playschools teach.
     */
    private static JsonObject landing(StandInBackend backend, String type) {
        JsonObject data = CollegeRoutes.landing(backend, type);
        data.remove("categories");
        List<JsonObject> ofType = CollegeRoutes.matching(backend.list("campuses"), type, campus -> true);
        JsonArray boards = new JsonArray();
        if (type.equals("School")) {
            for (JsonElement element : backend.list("boards")) {
                JsonObject board = element.getAsJsonObject();
                if (ofType.stream().anyMatch(campus -> board(campus).equals(board.get("board").getAsString()))) {
                    JsonObject item = new JsonObject();
                    item.add("board", board.get("board"));
                    item.add("icon", board.get("image"));
                    boards.add(item);
                }
            }
        } else {
            for (JsonElement grade : backend.list("grades")) {
                String name = grade.getAsJsonObject().get("board").getAsString();
                if (ofType.stream().anyMatch(campus -> classes(campus).containsKey(name))) {
                    boards.add(grade);
                }
            }
        }
        data.add("boards", boards);
        return data;
    }

    /**
     * The college list's filters and sort for the type ("school", "playschool"), then the boards
     * (names, comma-separated) and the classes (the id of one of "grades", or names,
     * comma-separated) asked for.
     */
    private static List<JsonObject> listing(StandInBackend backend, StandInBackend.Request request) {
        List<JsonObject> found = CollegeRoutes.listing(backend, request.get("type"), request);
        String boards = CollegeRoutes.text(request.get("select_boards"));
        String asked = CollegeRoutes.text(request.get("select_classes[]="));
        JsonObject grade = Routes.find(backend.list("grades"), "select_classes", asked);
        List<String> names = grade != null ? List.of(grade.get("board").getAsString()) : asked.isEmpty() ? List.of() : Arrays.asList(asked.split(",\\s*"));
        found.removeIf(campus -> !boards.isEmpty() && !Arrays.asList(boards.split(",\\s*")).contains(board(campus))
                || !names.isEmpty() && names.stream().noneMatch(classes(campus)::containsKey));
        return found;
    }

    /** A group of the filter sheet: each value the campuses have, with how many have it. */
    private static JsonObject group(String name, List<JsonObject> campuses, Function<JsonObject, List<String>> values) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject campus : campuses) {
            for (String value : values.apply(campus)) {
                counts.merge(value, 1, Integer::sum);
            }
        }
        JsonArray options = new JsonArray();
        counts.forEach((value, count) -> {
            JsonObject option = new JsonObject();
            option.addProperty("sid", CollegeRoutes.slug(value));
            option.addProperty("name", value);
            option.addProperty("colleges", count);
            options.add(option);
        });
        JsonObject group = new JsonObject();
        group.addProperty("category", name);
        group.add("category_list", options);
        return group;
    }

    /**
     * The filter groups for campuses of a category: every state that has some, then the cities,
     * boards and classes of those in the state asked for (by name or as the app's hyphenated form),
     * or of all of them; boards and classes only where there are any.
     */
    private static JsonObject filters(JsonArray campuses, StandInBackend.Request request) {
        String state = CollegeRoutes.slug(CollegeRoutes.text(request.get("state")));
        List<JsonObject> ofType = CollegeRoutes.matching(campuses, request.get("category"), campus -> true);
        List<JsonObject> inState = CollegeRoutes.matching(campuses, request.get("category"), campus ->
                state.isEmpty() || CollegeRoutes.slug(campus.get("state").getAsString()).equals(state));
        JsonArray groups = new JsonArray();
        groups.add(group("Select State", ofType, campus -> List.of(campus.get("state").getAsString())));
        groups.add(group("Select City", inState, campus -> List.of(campus.get("city").getAsString())));
        JsonObject boards = group("Select Board", inState, campus -> campus.has("affiliation") ? List.of(board(campus)) : List.of());
        JsonObject classes = group("Select Class", inState, campus -> new ArrayList<>(classes(campus).keySet()));
        for (JsonObject group : new JsonObject[]{boards, classes}) {
            if (group.getAsJsonArray("category_list").size() > 0) {
                groups.add(group);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("data", groups);
        return reply;
    }

    /** Keeps an enquiry for some of the campus's classes ("name, name" in class_names). */
    private static Object enquire(StandInBackend backend, JsonObject campus, StandInBackend.Request request) {
        if (campus == null) {
            return CollegeRoutes.notFound();
        }
        Map<String, JsonElement> classes = classes(campus);
        List<String> chosen = Arrays.asList(CollegeRoutes.text(request.get("class_names")).split(",\\s*"));
        if (!classes.keySet().containsAll(chosen)) {
            return new StandInBackend.Reply(422, Routes.message("failed", "Unknown class"));
        }
        List<JsonElement> classIds = new ArrayList<>();
        for (String name : chosen) {
            classIds.add(classes.get(name));
        }
        return CollegeRoutes.keep(backend, "class_enquiries", campus, request, classIds, "class_names");
    }
}
