package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Predicate;

/**
 * News, blogs, school boards and sample papers. Items carry their age in days; their times are
 * counted back from when the server started, so "recent" and "time ago" follow the seed data.
 */
class ContentRoutes {

    /** How many recent posts a landing page gets; "View all" (skip=recent) gets them all. */
    private static final int LANDING_RECENT = 3;
    private static final int TRENDING = 5;
    private static final long DAY = 86400;
    private static final long startedAt = System.currentTimeMillis() / 1000;

    static void register(StandInBackend backend) {
        posts(backend, "blogs/landing/top", "blogs/landing/recent", "blogs/details/{id}", backend.list("blogs"));
        posts(backend, "app-news-top", "app-news-recent", "app-news-details/{id}", backend.list("news"));
        boards(backend);
        samplePapers(backend);
    }

    static long postTime(JsonObject item) {
        return startedAt - item.get("days_ago").getAsLong() * DAY;
    }

    static List<JsonObject> sorted(JsonArray items, Comparator<JsonObject> order) {
        List<JsonObject> list = new ArrayList<>();
        items.forEach(item -> list.add(item.getAsJsonObject()));
        list.sort(order);
        return list;
    }


    private static JsonObject detail(JsonObject item, String image) {
        JsonObject data = new JsonObject();
        data.add("title", item.get("title"));
        data.add("image_url", item.get(image));
        data.add("post_content", item.get("post_content"));
        data.add("tags", item.get("tags"));
        data.add("views", item.get("views"));
        data.addProperty("post_time", postTime(item));
        return Routes.success(data);
    }

    private static Object notFound() {
        return new StandInBackend.Reply(404, Routes.message("failed", "Not found"));
    }

    private static void posts(StandInBackend backend, String top, String recent, String details, JsonArray items) {
        backend.route("GET " + top, request -> {
            JsonArray data = new JsonArray();
            sorted(items, Comparator.comparingInt(item -> -item.get("views").getAsInt())).stream().limit(TRENDING).forEach(item -> {
                JsonObject post = new JsonObject();
                for (String field : new String[]{"id", "title", "image_url", "views"}) {
                    post.add(field, item.get(field));
                }
                data.add(post);
            });
            return Routes.success(data);
        });
        backend.route("GET " + recent, request -> {
            SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            JsonArray list = new JsonArray();
            sorted(items, Comparator.comparingLong(ContentRoutes::postTime).reversed()).stream()
                    .limit(request.get("skip") == null ? LANDING_RECENT : Long.MAX_VALUE).forEach(item -> {
                JsonObject post = new JsonObject();
                for (String field : new String[]{"id", "title", "image_url", "tags"}) {
                    post.add(field, item.get(field));
                }
                post.addProperty("views", item.get("views").getAsString());
                post.addProperty("post_date", format.format(new Date(postTime(item) * 1000)));
                list.add(post);
            });
            JsonObject data = new JsonObject();
            data.add("data", list);
            return Routes.success(data);
        });
        backend.route("GET " + details, request -> {
            JsonObject item = Routes.find(items, "id", request.get("id"));
            return item == null ? notFound() : detail(item, "image_url");
        });
    }

    private static JsonArray boardNews(JsonArray news, Predicate<JsonObject> which) {
        JsonArray list = new JsonArray();
        sorted(news, Comparator.comparingLong(ContentRoutes::postTime).reversed()).stream().filter(which).forEach(item -> {
            JsonObject post = new JsonObject();
            for (String field : new String[]{"id", "title", "thumbnail", "views"}) {
                post.add(field, item.get(field));
            }
            post.addProperty("created_at", postTime(item));
            list.add(post);
        });
        return list;
    }

    private static void boards(StandInBackend backend) {
        JsonArray boards = backend.list("boards");
        JsonArray news = backend.list("board_news");
        backend.route("GET board-exams", request -> {
            JsonObject data = new JsonObject();
            data.add("borads", boards);
            data.add("latest_news", boardNews(news, item -> true));
            return Routes.success(data);
        });
        backend.route("GET board-exams/listing", request -> {
            JsonObject board = Routes.find(boards, "id", request.get("id"));
            if (board == null) {
                return notFound();
            }
            JsonObject latest = new JsonObject();
            latest.add("latest_news", boardNews(news, item -> item.get("board_id").equals(board.get("id"))));
            JsonObject data = new JsonObject();
            data.add("borad", board);
            data.add("board_classes", backend.list("board_classes"));
            data.add("latest_news", latest);
            return Routes.success(data);
        });
        backend.route("GET board-exams/detail/{id}", request -> {
            JsonObject item = Routes.find(news, "id", request.get("id"));
            return item == null ? notFound() : detail(item, "thumbnail");
        });
    }

    private static List<JsonObject> sets(StandInBackend backend, String type) {
        List<JsonObject> list = new ArrayList<>();
        if ("schools".equals(type)) {
            backend.list("boards").forEach(board -> list.add(board.getAsJsonObject()));
        } else {
            backend.list("sample_paper_sets").forEach(set -> {
                if (set.getAsJsonObject().get("type").getAsString().equals(type)) {
                    list.add(set.getAsJsonObject());
                }
            });
        }
        return list;
    }

    private static JsonObject card(JsonObject set) {
        JsonObject paper = new JsonObject();
        paper.add("id", set.get("id"));
        paper.add("image", set.get("image"));
        return paper;
    }

    private static List<JsonObject> schoolPapers(StandInBackend backend, String boardId, String className) {
        List<JsonObject> list = new ArrayList<>();
        backend.list("school_papers").forEach(paper -> {
            JsonObject item = paper.getAsJsonObject();
            if (item.get("board_id").getAsString().equals(boardId)
                    && (className == null || item.get("class_name").getAsString().equals(className))) {
                list.add(item);
            }
        });
        return list;
    }

    private static JsonObject paper(String category, JsonObject item) {
        JsonObject paper = new JsonObject();
        paper.addProperty("category", category);
        for (String field : new String[]{"title", "year", "paper"}) {
            paper.add(field, item.get(field));
        }
        return paper;
    }

    private static void samplePapers(StandInBackend backend) {
        JsonArray categories = backend.list("sample_paper_categories");
        backend.route("GET sample-papers-landing", request -> {
            JsonArray data = new JsonArray();
            categories.forEach(element -> {
                JsonObject category = element.getAsJsonObject();
                List<JsonObject> sets = sets(backend, category.get("type").getAsString());
                JsonArray papers = new JsonArray();
                sets.forEach(set -> papers.add(card(set)));
                JsonObject item = new JsonObject();
                item.add("category", category.get("category"));
                item.addProperty("count", sets.size());
                item.add("views", category.get("views"));
                item.add("papers", papers);
                data.add(item);
            });
            return Routes.success(data);
        });
        backend.route("GET sample-papers-listing", request -> {
            // Shelves of three papers each.
            JsonArray data = new JsonArray();
            List<JsonObject> sets = sets(backend, request.get("type"));
            for (int i = 0; i < sets.size(); i += 3) {
                JsonArray shelf = new JsonArray();
                sets.subList(i, Math.min(i + 3, sets.size())).forEach(set -> shelf.add(card(set)));
                JsonObject row = new JsonObject();
                row.add("papers", shelf);
                data.add(row);
            }
            return Routes.success(data);
        });
        backend.route("GET sample-papers-details", request -> {
            String type = request.get("type");
            JsonObject set = sets(backend, type).stream()
                    .filter(item -> item.get("id").getAsString().equals(request.get("id"))).findFirst().orElse(null);
            if (set == null) {
                return notFound();
            }
            boolean schools = "schools".equals(type);
            List<JsonObject> papers = schools ? schoolPapers(backend, request.get("id"), null) : new ArrayList<>();
            if (!schools) {
                set.getAsJsonArray("papers").forEach(paper -> papers.add(paper.getAsJsonObject()));
            }
            JsonObject category = new JsonObject();
            category.add("category", set.get(schools ? "board" : "title"));
            category.addProperty("count", papers.size());
            category.add("views", set.get("views"));
            category.add("image", set.get("image"));
            JsonObject reply = Routes.message("success", "");
            reply.add("category", category);
            if (schools) {
                Set<String> names = new LinkedHashSet<>();
                papers.forEach(paper -> names.add(paper.get("class_name").getAsString()));
                JsonArray classNames = new JsonArray();
                names.forEach(name -> {
                    JsonObject className = new JsonObject();
                    className.addProperty("class_name", name);
                    className.addProperty("selected_color", "#1565C0");
                    className.addProperty("unselected_color", "#B0BEC5");
                    classNames.add(className);
                });
                JsonObject data = new JsonObject();
                data.add("class_names", classNames);
                reply.add("data", data);
            } else {
                JsonArray data = new JsonArray();
                papers.forEach(paper -> data.add(paper(set.get("title").getAsString(), paper)));
                reply.add("data", data);
            }
            return reply;
        });
        backend.route("GET classes-sample-paper", request -> {
            JsonArray data = new JsonArray();
            schoolPapers(backend, request.get("id"), request.get("class_name")).forEach(paper -> data.add(paper("schools", paper)));
            return Routes.success(data);
        });
    }
}
