package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;

/**
 * The older campus detail pages (a college's or university's, a school's or playschool's), from the
 * seed's "campuses" as CampusRoutes serves them, in the shape those pages read; applying for a
 * course and taking the application back, stored in "campus_applications", and asking for a
 * campus's or an exam's brochure, stored in "brochure_requests", both for a known user.
 */
class LegacyCampusRoutes {

    /** The four review scores under the names the pages read them. */
    private static final String[][] SCORES = {
            {"education_rating", "education"}, {"fee_rating", "fee"}, {"faculty_rating", "faculty"}, {"facility_rating", "facility"}};
    /** The campus list behind each heading tile. */
    private static final Map<String, String> HEADINGS = Map.of("Placements", "placements", "Scholarships", "scholarships",
            "Cocurricular Activities", "activities", "Events", "events", "Achievements", "achievements");

    static void register(StandInBackend backend) {
        JsonArray campuses = backend.list("campuses");
        backend.route("GET app-college-detail/{id}", request -> {
            JsonObject campus = campus(campuses, request.get("id"), "University", "College");
            return campus == null ? notFound() : Routes.success(detail(backend, campus, "college_faculty", "chairman"));
        });
        backend.route("GET app-school-detail/{id}", request -> {
            JsonObject campus = campus(campuses, request.get("id"), "School", "Playschool");
            if (campus == null) {
                return notFound();
            }
            JsonObject data = detail(backend, campus, "school_faculty", "principal");
            data.addProperty("saved", 0);
            data.getAsJsonObject("ratings").addProperty("total_review", list(campus, "reviews").size());
            // A school's page shows one fee item per class.
            for (JsonElement group : list(data, "fees_courses")) {
                for (JsonElement sub : list(group.getAsJsonObject(), "sub_category")) {
                    JsonObject subCategory = sub.getAsJsonObject();
                    subCategory.add("course_fee", list(subCategory, "course_fee").get(0));
                }
            }
            return Routes.success(data);
        });
        JsonArray users = backend.list("users");
        JsonArray applications = backend.list("campus_applications");
        backend.route("POST app-college-apply", request -> {
            if (Routes.find(users, "id", request.get("user_id")) == null) {
                return new StandInBackend.Reply(401, Routes.message("failed", "Please log in to apply"));
            }
            JsonObject campus = Routes.find(campuses, "id", request.get("organization_id"));
            JsonObject course = campus == null ? null : course(campus, request.get("course_id"));
            if (course == null) {
                return new StandInBackend.Reply(404, Routes.message("failed", "Course not found"));
            }
            JsonObject application = new JsonObject();
            application.addProperty("user_id", Integer.parseInt(request.get("user_id")));
            application.add("campus_id", campus.get("id"));
            application.add("course_id", course.get("course_id"));
            // The pages send the same request to take an application back.
            synchronized (applications) {
                if (applications.remove(application)) {
                    return Routes.message("success", "Application for " + course.get("name").getAsString() + " withdrawn");
                }
                applications.add(application);
            }
            return Routes.message("success", "Applied for " + course.get("name").getAsString());
        });
        JsonArray brochures = backend.list("brochure_requests");
        backend.route("POST app-college-brochure", request -> {
            if (Routes.find(users, "id", request.get("user_id")) == null) {
                return new StandInBackend.Reply(401, Routes.message("failed", "Please log in for the brochure"));
            }
            // The exam page asks for its brochures here too, with the type "exam".
            String type = request.get("type");
            JsonArray organisations = "college".equals(type) ? campuses : "exam".equals(type) ? backend.list("exams") : null;
            if (organisations == null || Routes.find(organisations, "id", request.get("organization_id")) == null) {
                return new StandInBackend.Reply(404, Routes.message("failed", "Not found"));
            }
            JsonObject item = new JsonObject();
            for (String field : new String[]{"user_id", "organization_id", "type"}) {
                item.addProperty(field, request.get(field));
            }
            synchronized (brochures) {
                brochures.add(item);
            }
            return Routes.message("success", "Brochure request noted");
        });
    }

    private static JsonObject campus(JsonArray campuses, String id, String... types) {
        JsonObject campus = Routes.find(campuses, "id", id);
        for (String type : types) {
            if (campus != null && campus.get("organization_type").getAsString().equals(type)) {
                return campus;
            }
        }
        return null;
    }

    private static JsonObject course(JsonObject campus, String id) {
        for (JsonElement group : list(campus, "fees_courses")) {
            for (JsonElement sub : list(group.getAsJsonObject(), "sub_category")) {
                JsonObject course = Routes.find(list(sub.getAsJsonObject(), "course_fee"), "course_id", id);
                if (course != null) {
                    return course;
                }
            }
        }
        return null;
    }

    private static Object notFound() {
        return new StandInBackend.Reply(404, Routes.message("failed", "Campus not found"));
    }


    private static JsonArray list(JsonObject item, String name) {
        return item.has(name) ? item.getAsJsonArray(name) : new JsonArray();
    }

    private static void info(JsonArray into, String key, JsonObject campus, String field) {
        if (campus.has(field)) {
            JsonObject item = new JsonObject();
            item.addProperty("info_key", key);
            item.addProperty("info_value", campus.get(field).getAsString());
            into.add(item);
        }
    }

    /** The page's data: faculty under the name the page reads, the head's message as a chairman's or a principal's. */
    private static JsonObject detail(StandInBackend backend, JsonObject campus, String faculty, String head) {
        JsonObject data = campus.deepCopy();
        Long minFee = CampusRoutes.minFee(campus);
        data.addProperty("min_fee", minFee == null ? null : String.valueOf(minFee));
        data.addProperty("average_rating", String.format(Locale.ENGLISH, "%.1f", CampusRoutes.averageRating(campus)));
        JsonArray reviews = list(campus, "reviews");
        data.addProperty("votes", reviews.size());
        // Each score out of 100: the mean of the reviews' scores out of 5.
        JsonObject ratings = new JsonObject();
        for (String[] score : SCORES) {
            double sum = 0;
            for (JsonElement review : reviews) {
                sum += review.getAsJsonObject().get(score[1]).getAsDouble();
            }
            ratings.addProperty(score[0], reviews.size() == 0 ? 0 : sum * 20 / reviews.size());
        }
        data.add("ratings", ratings);
        if (campus.has("guidelines")) {
            JsonObject procedure = new JsonObject();
            procedure.add("description", campus.get("guidelines"));
            data.add("procedure", procedure);
        }
        data.add("forms_application", campus.get("forms"));
        JsonArray basic = new JsonArray();
        info(basic, "organization_about_info", campus, "about_info");
        info(basic, "organization_logo_url", campus, "logo");
        info(basic, "organization_" + head + "_message", campus, "chairman_message");
        info(basic, "organization_" + head + "_logo", campus, "chairman_logo");
        info(basic, "address_latitude", campus, "lat");
        info(basic, "address_longitude", campus, "lng");
        data.add("organisation_basic_info", basic);
        data.add(faculty, list(campus, "faculty"));
        for (JsonElement group : list(data, "fees_courses")) {
            group.getAsJsonObject().addProperty("count", list(group.getAsJsonObject(), "sub_category").size());
        }
        JsonArray pages = new JsonArray();
        for (JsonElement element : backend.list("campus_headings")) {
            JsonObject tile = element.getAsJsonObject();
            if (tile.getAsJsonArray("types").contains(campus.get("organization_type"))) {
                JsonObject page = new JsonObject();
                page.add("heading1", tile.get("heading"));
                page.add("image", tile.get("icon"));
                page.addProperty("count", list(campus, HEADINGS.get(tile.get("heading").getAsString())).size());
                pages.add(page);
            }
        }
        data.add("landing_pages", pages);
        return data;
    }
}
