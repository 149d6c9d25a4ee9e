package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Colleges and universities: landings, lists with their filters and sorts, searches, states and
 * cities, and the enquiry to a college. All computed from the seed's "campuses" (rated and priced
 * as CampusRoutes does), "states", "cities", "course_categories", "campus_landings" and
 * "sort_options". Enquiries are kept in "course_enquiries", and each enquired branch counts as
 * applied for the user with that phone ("campus_applications").
 */
class CollegeRoutes {

    /** One campus a page, so that the seed's few campuses of a kind span pages. */
    private static final int PER_PAGE = 1;

    static void register(StandInBackend backend) {
        JsonArray campuses = backend.list("campuses");
        backend.route("GET app-university-landing", request -> Routes.success(landing(backend, "University")));
        backend.route("GET app-college-landing", request -> Routes.success(landing(backend, "College")));
        backend.route("POST app-university/{user}", request -> Routes.success(page(listing(backend, "University", request), request, CollegeRoutes::listItem)));
        backend.route("POST app-colleges/{user}", request -> Routes.success(page(listing(backend, "College", request), request, CollegeRoutes::listItem)));
        backend.route("GET app-sorting", request -> Routes.success(backend.list("sort_options")));
        backend.route("GET states/{country}", request -> {
            JsonArray states = new JsonArray();
            for (JsonElement element : backend.list("states")) {
                JsonObject state = element.getAsJsonObject();
                String type = text(request.get("type"));
                if (state.get("country_id").getAsString().equals(request.get("country"))
                        && (type.isEmpty() || !matching(campuses, type, campus -> campus.get("state").equals(state.get("name"))).isEmpty())) {
                    states.add(idAndName(state));
                }
            }
            return Routes.success(states);
        });
        backend.route("GET cities/{state}", request -> {
            JsonArray cities = new JsonArray();
            for (JsonElement city : backend.list("cities")) {
                if (city.getAsJsonObject().get("state_id").getAsString().equals(request.get("state"))) {
                    cities.add(idAndName(city.getAsJsonObject()));
                }
            }
            return Routes.success(cities);
        });
        backend.route("GET app-home-search/{search}", request -> Routes.success(page(
                matching(campuses, "", campus -> named(campus, request.get("search"))), request, campus -> {
                    JsonObject item = idAndName(campus);
                    // Universities are colleges to the app, marked as universities.
                    boolean university = campus.get("organization_type").getAsString().equals("University");
                    item.addProperty("organization_type", university ? "College" : campus.get("organization_type").getAsString());
                    item.addProperty("is_university", university ? 1 : 0);
                    return item;
                })));
        backend.route("GET app-college-search/{type}/{search}", request -> Routes.success(page(
                matching(campuses, request.get("type"), campus -> named(campus, request.get("search"))), request, campus -> {
                    JsonObject item = idAndName(campus);
                    item.add("city", campus.get("city"));
                    item.add("state", campus.get("state"));
                    return item;
                })));
        backend.route("GET inquiry-courses/{id}", request -> {
            JsonObject campus = Routes.find(campuses, "id", request.get("id"));
            return campus == null ? notFound() : Routes.success(enquiryForm(backend, campus));
        });
        backend.route("POST course-inquiry/{id}", request -> enquire(backend, Routes.find(campuses, "id", request.get("id")), request));
    }


    static Object notFound() {
        return new StandInBackend.Reply(404, Routes.message("failed", "Campus not found"));
    }

    static String text(String value) {
        return value == null ? "" : value.trim();
    }

    /** Lower case, words joined by hyphens: the app's form of state names. */
    static String slug(String name) {
        return name.toLowerCase(Locale.ENGLISH).replace(" ", "-");
    }

    private static JsonObject idAndName(JsonObject item) {
        JsonObject result = new JsonObject();
        result.add("id", item.get("id"));
        result.add(item.has("name") ? "name" : "organization_name", item.has("name") ? item.get("name") : item.get("organization_name"));
        return result;
    }

    private static boolean named(JsonObject campus, String search) {
        return campus.get("organization_name").getAsString().toLowerCase(Locale.ENGLISH).contains(text(search).toLowerCase(Locale.ENGLISH));
    }

    /** The campuses of a type ("university", "College", ...; "" for all) that pass the test. */
    static List<JsonObject> matching(JsonArray campuses, String type, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : campuses) {
            JsonObject campus = element.getAsJsonObject();
            if ((type.isEmpty() || campus.get("organization_type").getAsString().equalsIgnoreCase(type)) && test.test(campus)) {
                found.add(campus);
            }
        }
        return found;
    }

    /** The department and course names that a campus's fees are grouped by. */
    private static List<String> categories(JsonObject campus) {
        List<String> names = new ArrayList<>();
        for (JsonElement group : campus.getAsJsonArray("fees_courses")) {
            names.add(group.getAsJsonObject().get("category").getAsString());
            for (JsonElement sub : group.getAsJsonObject().getAsJsonArray("sub_category")) {
                names.add(sub.getAsJsonObject().get("category").getAsString());
            }
        }
        return names;
    }

    private static int categoryId(StandInBackend backend, String name) {
        JsonObject category = Routes.find(backend.list("course_categories"), "name", name);
        return category == null ? 0 : category.get("id").getAsInt();
    }

    static JsonObject landing(StandInBackend backend, String type) {
        JsonArray campuses = backend.list("campuses");
        JsonObject page = Routes.find(backend.list("campus_landings"), "type", type);
        List<JsonObject> ofType = matching(campuses, type, campus -> true);
        JsonObject data = new JsonObject();
        data.addProperty("count", ofType.size());
        data.add("icon", page.get("icon"));
        data.add("faqs", page.get("faqs"));
        JsonArray states = new JsonArray();
        for (JsonElement element : backend.list("states")) {
            JsonObject state = element.getAsJsonObject();
            if (!matching(campuses, type, campus -> campus.get("state").equals(state.get("name"))).isEmpty()) {
                JsonObject tile = new JsonObject();
                tile.addProperty("sid", slug(state.get("name").getAsString()));
                tile.add("city", state.get("name"));
                tile.add("icon", state.get("icon"));
                states.add(tile);
            }
        }
        // The app draws the last entry as its "view all" tile.
        JsonObject viewAll = new JsonObject();
        viewAll.addProperty("city", "View all");
        states.add(viewAll);
        data.add("cities", states);
        JsonArray categories = new JsonArray();
        for (JsonElement category : backend.list("course_categories")) {
            String name = category.getAsJsonObject().get("name").getAsString();
            if (category.getAsJsonObject().has("icon") && !matching(campuses, type, campus -> categories(campus).contains(name)).isEmpty()) {
                categories.add(category);
            }
        }
        data.add("categories", categories);
        JsonArray popular = new JsonArray();
        ofType.sort(Comparator.comparingDouble(campus -> -CampusRoutes.averageRating(campus)));
        for (JsonObject campus : ofType) {
            JsonObject card = new JsonObject();
            card.add("id", campus.get("id"));
            card.add("organization_name", campus.get("organization_name"));
            card.add("info_value", campus.has("gallery") ? campus.getAsJsonArray("gallery").get(0).getAsJsonObject().get("uri") : campus.get("logo"));
            card.addProperty("average_rating", String.format(Locale.ENGLISH, "%.1f", CampusRoutes.averageRating(campus)));
            card.addProperty("votes", campus.has("reviews") ? campus.getAsJsonArray("reviews").size() : 0);
            Long minFee = CampusRoutes.minFee(campus);
            card.addProperty("min_fee", minFee == null ? null : String.valueOf(minFee));
            popular.add(card);
        }
        data.add("popular_college", popular);
        return data;
    }

    /** Distance in kilometres between two points on the earth. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /**
     * The campuses of a type that pass every filter the app sent: state (as the app's hyphenated
     * lower-case name), cities (names, hyphens for spaces, comma-separated), course categories (ids)
     * and a radius in kilometres around lat/lng; in the order of the sort chosen.
     */
    static List<JsonObject> listing(StandInBackend backend, String type, StandInBackend.Request request) {
        String state = text(request.get("select_state")), cities = text(request.get("select_cities"));
        String categories = text(request.get("select_categories")), lat = text(request.get("lat")), lng = text(request.get("lng"));
        String radius = text(request.get("radius"));
        List<String> cityNames = new ArrayList<>();
        for (String city : cities.split(",")) {
            cityNames.add(city.trim().replace("-", " ").toLowerCase(Locale.ENGLISH));
        }
        List<JsonObject> found = matching(backend.list("campuses"), type, campus ->
                (state.isEmpty() || slug(campus.get("state").getAsString()).equals(state))
                        && (cities.isEmpty() || cityNames.contains(campus.get("city").getAsString().toLowerCase(Locale.ENGLISH)))
                        && (categories.isEmpty() || categories(campus).stream().anyMatch(name ->
                        Arrays.asList(categories.split(",")).contains(String.valueOf(categoryId(backend, name)))))
                        && (lat.isEmpty() || lng.isEmpty() || radius.isEmpty() || distance(Double.parseDouble(lat), Double.parseDouble(lng),
                        campus.get("lat").getAsDouble(), campus.get("lng").getAsDouble()) <= Double.parseDouble(radius)));
        Comparator<JsonObject> fee = Comparator.comparingLong(campus -> {
            Long minFee = CampusRoutes.minFee(campus);
            return minFee == null ? Long.MAX_VALUE : minFee;
        });
        switch (text(request.get("sort"))) {
            case "fee_high":
                found.sort(fee.reversed());
                break;
            case "fee_low":
                found.sort(fee);
                break;
            case "rating":
                found.sort(Comparator.comparingDouble(campus -> -CampusRoutes.averageRating(campus)));
                break;
            case "reviews":
                found.sort(Comparator.comparingInt(campus -> campus.has("reviews") ? -campus.getAsJsonArray("reviews").size() : 0));
                break;
        }
        return found;
    }

    static JsonObject listItem(JsonObject campus) {
        JsonObject item = new JsonObject();
        item.add("id", campus.get("id"));
        item.add("name", campus.get("organization_name"));
        Long minFee = CampusRoutes.minFee(campus);
        item.addProperty("starting_fee", minFee == null ? null : String.valueOf(minFee));
        item.addProperty("lat", campus.get("lat").getAsString());
        item.addProperty("lng", campus.get("lng").getAsString());
        item.addProperty("votes", campus.has("reviews") ? campus.getAsJsonArray("reviews").size() : 0);
        item.add("affiliation", campus.get("affiliation"));
        item.add("city", campus.get("city"));
        item.add("state", campus.get("state"));
        item.addProperty("rating", Math.round(CampusRoutes.averageRating(campus) * 10) / 10.0);
        item.add("thumb_img", campus.get("logo"));
        return item;
    }

    /** The page the app asked for (from 1), with the paging figures. */
    static JsonObject page(List<JsonObject> items, StandInBackend.Request request, Function<JsonObject, JsonObject> item) {
        int page = request.get("page") == null ? 1 : Integer.parseInt(request.get("page"));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PER_PAGE; i >= 0 && i < Math.min(items.size(), page * PER_PAGE); i++) {
            data.add(item.apply(items.get(i)));
        }
        JsonObject result = new JsonObject();
        result.add("data", data);
        result.addProperty("current_page", page);
        result.addProperty("per_page", PER_PAGE);
        result.addProperty("last_page", Math.max(1, (items.size() + PER_PAGE - 1) / PER_PAGE));
        result.addProperty("total", items.size());
        return result;
    }

    /** The campus's departments, their courses and the branches of each, with their ids. */
    private static JsonObject enquiryForm(StandInBackend backend, JsonObject campus) {
        JsonObject data = new JsonObject();
        data.add("id", campus.get("id"));
        data.add("organization_name", campus.get("organization_name"));
        data.add("logo", campus.get("logo"));
        JsonArray departments = new JsonArray();
        for (JsonElement element : campus.getAsJsonArray("fees_courses")) {
            JsonObject group = element.getAsJsonObject();
            JsonObject department = new JsonObject();
            department.addProperty("id", categoryId(backend, group.get("category").getAsString()));
            department.add("category", group.get("category"));
            department.add("icon", group.get("icon"));
            JsonArray courses = new JsonArray();
            for (JsonElement sub : group.getAsJsonArray("sub_category")) {
                JsonObject course = new JsonObject();
                course.addProperty("category_id", categoryId(backend, sub.getAsJsonObject().get("category").getAsString()));
                course.add("category", sub.getAsJsonObject().get("category"));
                JsonArray branches = new JsonArray();
                for (JsonElement fee : sub.getAsJsonObject().getAsJsonArray("course_fee")) {
                    JsonObject branch = new JsonObject();
                    branch.add("course_id", fee.getAsJsonObject().get("course_id"));
                    branch.add("name", fee.getAsJsonObject().get("name"));
                    branches.add(branch);
                }
                course.add("course_fee", branches);
                courses.add(course);
            }
            department.add("sub_category", courses);
            departments.add(department);
        }
        data.add("fees_courses", departments);
        return data;
    }

    /** Keeps an enquiry for some of the campus's branches ("id, id" in course_id). */
    private static Object enquire(StandInBackend backend, JsonObject campus, StandInBackend.Request request) {
        if (campus == null) {
            return notFound();
        }
        List<String> courses = new ArrayList<>();
        for (JsonElement group : campus.getAsJsonArray("fees_courses")) {
            for (JsonElement sub : group.getAsJsonObject().getAsJsonArray("sub_category")) {
                for (JsonElement fee : sub.getAsJsonObject().getAsJsonArray("course_fee")) {
                    courses.add(fee.getAsJsonObject().get("course_id").getAsString());
                }
            }
        }
        List<String> chosen = Arrays.asList(text(request.get("course_id")).split(",\\s*"));
        if (!courses.containsAll(chosen)) {
            return new StandInBackend.Reply(422, Routes.message("failed", "Unknown course"));
        }
        List<JsonElement> courseIds = new ArrayList<>();
        for (String course : chosen) {
            courseIds.add(new JsonPrimitive(Integer.parseInt(course)));
        }
        return keep(backend, "course_enquiries", campus, request, courseIds, "course_id", "course_name",
                "category_id", "category_name", "sub_category_id", "sub_category_name");
    }

    /**
     * Keeps an enquiry to a campus with the sender's fields and these, in the list named; the
     * branches or classes it is for count as applied for the user with the sender's phone.
     */
    static Object keep(StandInBackend backend, String list, JsonObject campus, StandInBackend.Request request,
                       List<JsonElement> courseIds, String... fields) {
        JsonObject enquiry = new JsonObject();
        enquiry.add("campus_id", campus.get("id"));
        List<String> all = new ArrayList<>(Arrays.asList("name", "phone", "email", "lat", "lng", "state", "city"));
        all.addAll(Arrays.asList(fields));
        for (String field : all) {
            enquiry.addProperty(field, request.get(field));
        }
        JsonArray enquiries = backend.list(list);
        synchronized (enquiries) {
            enquiries.add(enquiry);
        }
        JsonObject user = Routes.find(backend.list("users"), "mobile", request.get("phone"));
        JsonArray applications = backend.list("campus_applications");
        for (JsonElement courseId : courseIds) {
            if (user != null) {
                JsonObject application = new JsonObject();
                application.add("user_id", user.get("id"));
                application.add("campus_id", campus.get("id"));
                application.add("course_id", courseId);
                synchronized (applications) {
                    applications.add(application);
                }
            }
        }
        return Routes.message("success", "Enquiry sent");
    }
}
