package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * Campus detail and its sheets (placements, scholarships, activities, events, achievements), from
 * the seed's "campuses". Ratings, votes and the starting fee are computed from a campus's reviews
 * and fees, the page's sections from the data it has, "applied" from "campus_applications".
 */
class CampusRoutes {

    private static final long DAY = 86400;
    private static final long startedAt = System.currentTimeMillis() / 1000;

    /** The detail page's sections in page order, each with the campus field that fills it. */
    private static final String[][] SECTIONS = {
            {"ABOUT US", "about_info"}, {"FEES & COURSES", "fees_courses"}, {"ADMISSION PROCEDURE", "guidelines"},
            {"OUR FACULTY", "faculty"}, {"CHAIRMAN MESSAGE", "chairman_message"}, {"OUR FACILITIES", "facilities"},
            {"CAMPUS NEWS", "news"}, {"JOB OPENINGS", "jobs"}, {"FORMS & APPLICATION", "forms"},
            {"REVIEWS", "reviews"}, {"OUR LOCATION", "lat"}};
    /** The four review scores, in the order of the rating bars. */
    private static final String[][] SCORES = {
            {"Education", "education"}, {"Facilities", "facility"}, {"Faculty", "faculty"}, {"Fee", "fee"}};

    static void register(StandInBackend backend) {
        JsonArray campuses = backend.list("campuses");
        backend.route("GET v2/college/{id}/{user}", request -> {
            JsonObject campus = Routes.find(campuses, "id", request.get("id"));
            return campus == null ? notFound() : Routes.success(detail(backend, campus, request.get("user")));
        });
        sheet(campuses, backend, "GET app-college-placements/{id}", "placements");
        sheet(campuses, backend, "GET app-organization/scholarship/{id}", "scholarships");
        sheet(campuses, backend, "GET app-college-activities/{id}", "activities");
        sheet(campuses, backend, "GET app-organization/events/{id}", "events");
        sheet(campuses, backend, "GET app-college-achievements/{id}", "achievements");
    }

    private static void sheet(JsonArray campuses, StandInBackend backend, String route, String list) {
        backend.route(route, request -> {
            JsonObject campus = Routes.find(campuses, "id", request.get("id"));
            return campus == null ? notFound() : Routes.success(list(campus, list));
        });
    }

    private static Object notFound() {
        return new StandInBackend.Reply(404, Routes.message("failed", "Campus not found"));
    }


    private static JsonArray list(JsonObject campus, String name) {
        return campus.has(name) ? campus.getAsJsonArray(name) : new JsonArray();
    }

    private static String text(JsonObject item, String name) {
        return item.has(name) && !item.get(name).isJsonNull() ? item.get(name).getAsString() : "";
    }

    private static boolean has(JsonObject campus, String field) {
        JsonElement value = campus.get(field);
        if (value == null || value.isJsonNull()) {
            return false;
        }
        return value.isJsonArray() ? value.getAsJsonArray().size() > 0 : !value.getAsString().isEmpty();
    }

    /** The mean of one review score over the campus's reviews, 0 without reviews. */
    private static double mean(JsonObject campus, String score) {
        JsonArray reviews = list(campus, "reviews");
        double sum = 0;
        for (JsonElement review : reviews) {
            sum += review.getAsJsonObject().get(score).getAsDouble();
        }
        return reviews.size() == 0 ? 0 : sum / reviews.size();
    }

    /** Out of 5: the mean of the four review scores. Listings can show it too. */
    static double averageRating(JsonObject campus) {
        double sum = 0;
        for (String[] score : SCORES) {
            sum += mean(campus, score[1]);
        }
        return sum / SCORES.length;
    }

    /** The lowest fee of all the campus's courses or classes, or null without fees. */
    static Long minFee(JsonObject campus) {
        Long min = null;
        for (JsonElement group : list(campus, "fees_courses")) {
            for (JsonElement sub : list(group.getAsJsonObject(), "sub_category")) {
                for (JsonElement course : list(sub.getAsJsonObject(), "course_fee")) {
                    long fee = course.getAsJsonObject().get("fee").getAsLong();
                    min = min == null ? fee : Math.min(min, fee);
                }
            }
        }
        return min;
    }

    private static boolean applied(StandInBackend backend, String user, JsonObject campus, JsonElement courseId) {
        for (JsonElement element : backend.list("campus_applications")) {
            JsonObject application = element.getAsJsonObject();
            if (application.get("user_id").getAsString().equals(user) && application.get("campus_id").equals(campus.get("id"))
                    && application.get("course_id").equals(courseId)) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray fees(StandInBackend backend, JsonObject campus, String user) {
        JsonArray groups = new JsonArray();
        for (JsonElement element : list(campus, "fees_courses")) {
            JsonObject group = element.getAsJsonObject().deepCopy();
            JsonArray subs = list(group, "sub_category");
            group.addProperty("count", subs.size());
            for (JsonElement sub : subs) {
                for (JsonElement item : list(sub.getAsJsonObject(), "course_fee")) {
                    JsonObject course = item.getAsJsonObject();
                    for (String field : new String[]{"fee", "admission_fee", "transport_fee", "meal_fee", "duration"}) {
                        course.addProperty(field, text(course, field));
                    }
                    course.addProperty("applied", applied(backend, user, campus, course.get("course_id")) ? 1 : 0);
                }
            }
            groups.add(group);
        }
        return groups;
    }

    private static JsonObject detail(StandInBackend backend, JsonObject campus, String user) {
        JsonObject data = new JsonObject();
        for (String field : new String[]{"organization_name", "organization_type", "city", "state", "about_info",
                "chairman_name", "chairman_message", "chairman_logo", "affiliation"}) {
            data.add(field, campus.get(field));
        }
        data.addProperty("average_rating", String.format(Locale.ENGLISH, "%.1f", averageRating(campus)));
        data.addProperty("votes", list(campus, "reviews").size());
        Long minFee = minFee(campus);
        data.addProperty("min_fee", minFee == null ? null : String.valueOf(minFee));
        if (has(campus, "guidelines")) {
            JsonObject procedure = new JsonObject();
            procedure.add("guidelines", campus.get("guidelines"));
            data.add("procedure", procedure);
        }
        JsonObject location = new JsonObject();
        for (String field : new String[]{"lat", "lng"}) {
            location.addProperty(field, text(campus, field));
        }
        for (String field : new String[]{"mobile_no", "email", "website", "address", "whatsapp"}) {
            location.add(field, campus.get(field));
        }
        data.add("location", location);
        JsonArray ratings = new JsonArray();
        for (String[] score : SCORES) {
            JsonObject rating = new JsonObject();
            rating.addProperty("title", score[0]);
            rating.addProperty("rating", Math.round(mean(campus, score[1]) * 200) / 10.0);
            ratings.add(rating);
        }
        data.add("ratings", ratings);
        JsonArray navigation = new JsonArray();
        for (String[] section : SECTIONS) {
            if (has(campus, section[1])) {
                navigation.add(section[0]);
            }
        }
        data.add("navigation", navigation);
        JsonArray headings = new JsonArray();
        for (JsonElement heading : backend.list("campus_headings")) {
            if (heading.getAsJsonObject().getAsJsonArray("types").contains(campus.get("organization_type"))) {
                headings.add(heading);
            }
        }
        data.add("landing_pages", headings);
        JsonArray jobs = new JsonArray();
        for (JsonElement element : list(campus, "jobs")) {
            JsonObject job = element.getAsJsonObject().deepCopy();
            job.addProperty("created_at", startedAt - job.remove("days_ago").getAsLong() * DAY);
            jobs.add(job);
        }
        data.add("jobs", jobs);
        data.add("gallery", list(campus, "gallery"));
        data.add("college_faculty", list(campus, "faculty"));
        data.add("facilities", list(campus, "facilities"));
        data.add("news", list(campus, "news"));
        data.add("forms_application", list(campus, "forms"));
        data.add("reviews", list(campus, "reviews"));
        data.add("fees_courses", fees(backend, campus, user));
        return data;
    }
}
