package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

/**
 * The ERP entry: the countries, states, cities and campuses where students can be linked (seed
 * "erp_campuses", each a partner of "partners" of a type in a city of "cities"), linking a student
 * by enrollment id, the student dashboard (seed "erp_dashboard"; an item with "plan" stays locked
 * until the student holds a verified subscription at the campus), attendance by month
 * ("attendance"), the campus's events by month ("school_events", a day of a month counted from the
 * current one) and the student's notifications ("student_notifications").
 *
 * One device per login: each link gives the student a new token (kept on the student), and every
 * request that carries another student token is refused with 401.
 */
class MyCampusRoutes {

    private static final int PER_PAGE = 10;
    private static final SecureRandom random = new SecureRandom();

    static void register(StandInBackend backend) {
        JsonArray students = backend.list("students");
        JsonArray campuses = backend.list("erp_campuses");
        backend.guard(request -> {
            String authorization = request.authorization;
            if (authorization == null || !authorization.startsWith("Bearer ")
                    || Routes.find(students, "token", authorization.substring("Bearer ".length())) != null) {
                return null;
            }
            return new StandInBackend.Reply(401, Routes.message("failed", "A new device logged in with this enrollment id"));
        });

        backend.route("GET v2/campus-features", request -> Routes.success(backend.list("campus_features")));
        backend.route("GET fees/country", request -> {
            JsonArray countries = new JsonArray();
            for (JsonElement country : backend.list("countries")) {
                if (named(country.getAsJsonObject(), request.get("search")) && !of(backend, request.get("type"),
                        campus -> campus.get("country_id").equals(country.getAsJsonObject().get("id"))).isEmpty()) {
                    countries.add(country);
                }
            }
            return Routes.success(countries);
        });
        backend.route("GET fees/states/{id}", request -> {
            JsonArray states = new JsonArray();
            for (JsonElement element : backend.list("states")) {
                JsonObject state = element.getAsJsonObject();
                if (state.get("country_id").getAsString().equals(request.get("id")) && named(state, request.get("search"))
                        && !of(backend, request.get("type"), campus -> campus.get("state_id").equals(state.get("id"))).isEmpty()) {
                    states.add(idAndName(state));
                }
            }
            return Routes.success(states);
        });
        backend.route("GET fees/cities/{id}", request -> {
            JsonArray cities = new JsonArray();
            for (JsonElement element : backend.list("cities")) {
                JsonObject city = element.getAsJsonObject();
                if (city.get("state_id").getAsString().equals(request.get("id"))
                        && !of(backend, request.get("type"), campus -> campus.get("city_id").equals(city.get("id"))).isEmpty()) {
                    cities.add(idAndName(city));
                }
            }
            return Routes.success(cities);
        });
        backend.route("GET fees/organizations/{type}", request -> {
            String city = request.get("select_cities");
            List<JsonObject> found = of(backend, request.get("type"), campus -> (city == null || campus.get("city").getAsString().equalsIgnoreCase(city))
                    && named(campus, request.get("search")));
            int page = Integer.parseInt(request.params.getOrDefault("page", "1"));
            JsonArray items = new JsonArray();
            for (JsonObject campus : found.subList(Math.min(found.size(), (page - 1) * PER_PAGE), Math.min(found.size(), page * PER_PAGE))) {
                JsonObject item = new JsonObject();
                item.add("id", campus.get("partner_id"));
                for (String field : new String[]{"name", "city", "state"}) {
                    item.add(field, campus.get(field));
                }
                item.add("thumb_img", campus.get("image"));
                items.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("data", items);
            data.addProperty("last_page", Math.max(1, (found.size() + PER_PAGE - 1) / PER_PAGE));
            data.addProperty("total", found.size());
            return Routes.success(data);
        });
        backend.route("POST fees/student", request -> {
            JsonObject campus = Routes.find(campuses, "partner_id", request.get("partner_id"));
            JsonObject city = campus == null ? null : Routes.find(backend.list("cities"), "id", campus.get("city_id").getAsString());
            JsonObject student = Routes.find(students, "enrol_id", request.get("enrollment_id"));
            if (city == null || !city.get("state_id").getAsString().equals(request.get("state"))
                    || !city.get("name").getAsString().equalsIgnoreCase(String.valueOf(request.get("city")))
                    || student == null || !student.get("partner_id").equals(campus.get("partner_id"))) {
                return Routes.message("failed", "Enrollment Id does not exist");
            }
            synchronized (students) {
                student.addProperty("token", String.format("%032x", new java.math.BigInteger(128, random)));
            }
            JsonObject reply = Routes.message("success", "Linked");
            reply.add("data", student);
            return reply;
        });

        backend.route("GET v2/fees/student/dashboard", request -> {
            JsonObject student = student(students, request.get("student_id"), request.get("partner_id"));
            boolean subscribed = student != null && subscribed(backend, request.get("student_id"), request.get("partner_id"));
            JsonArray dashboard = new JsonArray();
            for (JsonElement element : student == null ? new JsonArray() : backend.list("erp_dashboard")) {
                JsonObject heading = element.getAsJsonObject().deepCopy();
                for (JsonElement item : heading.getAsJsonArray("items")) {
                    JsonElement plan = item.getAsJsonObject().remove("plan");
                    item.getAsJsonObject().addProperty("lock", plan != null && plan.getAsBoolean() && !subscribed ? 1 : 0);
                }
                dashboard.add(heading);
            }
            JsonObject reply = new JsonObject();
            reply.add("dashboard", dashboard);
            return reply;
        });
        backend.route("POST v2/fees/check-subscription", request -> {
            if (!subscribed(backend, request.get("student_id"), request.get("partner_id"))) {
                return Routes.message("failed", "No active subscription");
            }
            JsonObject reply = Routes.message("success", "Subscribed");
            reply.add("data", new JsonObject());
            return reply;
        });

        backend.route("POST student/attedance", request -> {
            JsonObject record = null;
            for (JsonElement element : backend.list("attendance")) {
                JsonObject item = element.getAsJsonObject();
                if (item.get("enrol_id").getAsString().equals(request.get("enrollment_id"))
                        && item.get("partner_id").getAsString().equals(request.get("partner_id"))) {
                    record = item;
                }
            }
            if (record == null) {
                return Routes.message("failed", "No attendance for this enrollment id");
            }
            int present = 0, absent = 0;
            JsonArray history = new JsonArray();
            for (JsonElement element : record.getAsJsonArray("months")) {
                JsonObject month = element.getAsJsonObject();
                int monthPresent = month.get("present").getAsInt(), monthAbsent = month.get("absent").getAsInt();
                JsonObject row = new JsonObject();
                row.addProperty("month", YearMonth.now().minusMonths(month.get("months_ago").getAsInt())
                        .format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH)));
                row.addProperty("present", monthPresent);
                row.addProperty("absent", monthAbsent);
                row.addProperty("percentage", percent(monthPresent, monthAbsent));
                history.add(row);
                present += monthPresent;
                absent += monthAbsent;
            }
            JsonObject data = new JsonObject();
            data.add("name", Routes.find(students, "enrol_id", request.get("enrollment_id")).get("name"));
            data.addProperty("year", String.valueOf(LocalDate.now().getYear()));
            data.addProperty("percentage", percent(present, absent));
            data.addProperty("absent", String.valueOf(absent));
            data.add("today", record.get("today"));
            data.add("history", history);
            JsonObject reply = Routes.message("success", "");
            reply.add("data", data);
            return reply;
        });

        backend.route("GET fees/student/events/months/list", request -> {
            DateTimeFormatter monthFormat = DateTimeFormatter.ofPattern("MMMM-yyyy", Locale.ENGLISH);
            YearMonth asked;
            try {
                asked = YearMonth.parse(String.valueOf(request.get("month")), monthFormat);
            } catch (DateTimeParseException e) {
                return new StandInBackend.Reply(422, Routes.message("failed", "Month must be like January-2026"));
            }
            LocalDate today = LocalDate.now();
            TreeSet<YearMonth> months = new TreeSet<>();
            months.add(YearMonth.from(today));
            JsonArray events = new JsonArray();
            for (JsonElement element : backend.list("school_events")) {
                JsonObject event = element.getAsJsonObject();
                if (!event.get("partner_id").getAsString().equals(request.get("partner_id"))) {
                    continue;
                }
                LocalDate date = YearMonth.from(today).plusMonths(event.get("month").getAsInt()).atDay(event.get("day").getAsInt());
                months.add(YearMonth.from(date));
                if (YearMonth.from(date).equals(asked)) {
                    JsonObject item = new JsonObject();
                    for (String field : new String[]{"id", "title", "start_time", "end_time"}) {
                        item.add(field, event.get(field));
                    }
                    item.addProperty("day", date.format(DateTimeFormatter.ofPattern("EEE", Locale.ENGLISH)));
                    item.addProperty("date", date.format(DateTimeFormatter.ofPattern("dd", Locale.ENGLISH)));
                    item.addProperty("expired", date.isBefore(today) ? 1 : date.isEqual(today) ? 2 : 0);
                    events.add(item);
                }
            }
            JsonArray monthNames = new JsonArray();
            months.forEach(month -> monthNames.add(month.format(monthFormat)));
            JsonObject data = new JsonObject();
            data.add("data", events);
            JsonObject reply = Routes.success(data);
            reply.add("months", monthNames);
            return reply;
        });

        backend.route("GET fees/student/notifications/{student_id}", request -> {
            JsonArray notifications = new JsonArray();
            for (JsonElement element : backend.list("student_notifications")) {
                if (element.getAsJsonObject().get("student_id").getAsString().equals(request.get("student_id"))) {
                    JsonObject notification = new JsonObject();
                    notification.add("title", element.getAsJsonObject().get("title"));
                    notifications.add(notification);
                }
            }
            JsonObject data = new JsonObject();
            data.add("notifications", notifications);
            JsonObject reply = new JsonObject();
            reply.addProperty("status", true);
            reply.add("data", data);
            return reply;
        });
    }

    /** The campuses of a type ("geti", the default, for every type) that pass the test, with their place and name. */
    private static List<JsonObject> of(StandInBackend backend, String type, java.util.function.Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : backend.list("erp_campuses")) {
            JsonObject campus = element.getAsJsonObject().deepCopy();
            if (type != null && !type.equals("geti") && !type.equalsIgnoreCase(campus.get("type").getAsString())) {
                continue;
            }
            JsonObject city = Routes.find(backend.list("cities"), "id", campus.get("city_id").getAsString());
            JsonObject state = Routes.find(backend.list("states"), "id", city.get("state_id").getAsString());
            JsonObject partner = Routes.find(backend.list("partners"), "id", campus.get("partner_id").getAsString());
            campus.add("city", city.get("name"));
            campus.add("state_id", state.get("id"));
            campus.add("state", state.get("name"));
            campus.add("country_id", state.get("country_id"));
            campus.add("name", partner.get("name"));
            campus.add("image", partner.get("image"));
            if (test.test(campus)) {
                found.add(campus);
            }
        }
        return found;
    }

    private static boolean named(JsonObject item, String search) {
        return search == null || item.get("name").getAsString().toLowerCase(Locale.ENGLISH).contains(search.toLowerCase(Locale.ENGLISH));
    }

    /** The student with this id at this campus, or null. */
    private static JsonObject student(JsonArray students, String id, String partnerId) {
        JsonObject student = Routes.find(students, "id", id);
        return student != null && student.get("partner_id").getAsString().equals(partnerId) ? student : null;
    }

    /** Whether the student holds a subscription at the campus whose payment was verified. */
    private static boolean subscribed(StandInBackend backend, String studentId, String partnerId) {
        JsonArray subscriptions = backend.list("subscriptions");
        synchronized (subscriptions) {
            for (JsonElement element : subscriptions) {
                JsonObject subscription = element.getAsJsonObject();
                if (String.valueOf(studentId).equals(subscription.get("student_id").getAsString())
                        && String.valueOf(partnerId).equals(subscription.get("partner_id").getAsString())
                        && subscription.has("verified")) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String percent(int present, int absent) {
        return String.format(Locale.ENGLISH, "%.1f", present + absent == 0 ? 0 : 100.0 * present / (present + absent));
    }

    private static JsonObject idAndName(JsonObject item) {
        JsonObject found = new JsonObject();
        found.add("id", item.get("id"));
        found.add("name", item.get("name"));
        return found;
    }

}
