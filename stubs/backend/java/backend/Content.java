/*
 * Serves content routes from the seed's "content" part: posters and banners whose image addresses
 * get the backend's base URL in front, article and live listings filtered by query parameters and
 * paged ten at a time, article search, the home pop, and each user's consult-order counts. Banner
 * click counts and consult records live only in in-memory maps behind locks, so they start empty
 * on each run. Routes answer only after register has run, and the order statistics route counts
 * only what recordConsult has stored.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The backend stand-in's content: the start-up posters and home banners (rotations) with their
 * click statistics, the health-education columns and articles with their search, live broadcasts,
 * the home activity pop, the user's order counts, and the pictures themselves. Data from seed.json
 * ("content"); the home department tabs and their doctors come from Doctors, settings and visited
 * doctors from Account.
 */
public class Content {

    private static final int PAGE_SIZE = 10;

    private final HospitalBackend backend;
    private final JSONObject seed;
    private final Map<Integer, Integer> rotationClicks = new HashMap<>();
    /** Consult orders per user id, oldest first: {doctor_id, state}; state is to_treat, underway or finished. */
    private final Map<Integer, List<JSONObject>> consults = new HashMap<>();
    /** Settings per user id. */

    Content(HospitalBackend backend) {
        this.backend = backend;
        this.seed = backend.seed.getJSONObject("content");
    }

    void register() {
        backend.route("GET", "api/v1/rotation/startup/", request -> HospitalBackend.ok(withImages(backend.seed.getJSONArray("startup_rotations"), "image")));
        backend.route("GET", "api/v1/rotation/", request -> {
            JSONArray banners = withImages(seed.getJSONArray("banners"), "image");
            for (Object banner : banners) {
                String jump = ((JSONObject) banner).getString("jump_url");
                if (!jump.isEmpty()) {
                    ((JSONObject) banner).put("jump_url", backend.baseUrl() + jump);
                }
            }
            return HospitalBackend.ok(banners);
        });
        backend.route("POST", "api/v1/rotation/", request -> {
            int id = request.json().getIntValue("id");
            synchronized (rotationClicks) {
                rotationClicks.merge(id, 1, Integer::sum);
            }
            return HospitalBackend.ok(null);
        });
        backend.route("GET", "static/{name}", request -> Placeholder.png(request.pathArgs.get(0)));

        backend.route("GET", "api/v1/content/sections/", request -> HospitalBackend.ok(seed.getJSONArray("sections")));
        backend.route("GET", "api/v1/content/contents/", request -> {
            Integer section = intParam(request, "section_id");
            Integer genre = intParam(request, "genre");
            List<JSONObject> found = articles(a -> (section == null || a.getIntValue("section_id") == section)
                    && (genre == null || a.getIntValue("genre") == genre));
            if ("hot".equals(request.param("sort_by"))) {
                found.sort(byHot());
            }
            return HospitalBackend.page(found, request, PAGE_SIZE);
        });
        backend.route("GET", "api/v1/content/hots/", request -> {
            JSONObject data = new JSONObject();
            data.put("ill", seed.getJSONArray("hot_words"));
            return HospitalBackend.ok(data);
        });
        backend.route("GET", "api/v1/content/likesearch/", request -> {
            String key = request.param("search");
            Integer genre = intParam(request, "genre");
            JSONArray titles = new JSONArray();
            if (key != null && !key.trim().isEmpty()) {
                for (JSONObject article : articles(a -> a.getString("title").contains(key.trim())
                        && (genre == null || a.getIntValue("genre") == genre))) {
                    JSONObject item = new JSONObject();
                    item.put("title", article.getString("title"));
                    titles.add(item);
                }
            }
            return HospitalBackend.ok(titles);
        });
        backend.route("GET", "api/v1/content/search/", this::search);
        backend.route("GET", "api/v1/content/live_content/", request -> {
            Integer status = intParam(request, "status");
            String title = request.param("title");
            List<JSONObject> found = new ArrayList<>();
            for (Object item : seed.getJSONArray("lives")) {
                JSONObject live = (JSONObject) ((JSONObject) item).clone();
                if ((status == null || live.getIntValue("status") == status)
                        && (title == null || live.getString("title").contains(title))) {
                    live.put("cover_big_img_url", backend.baseUrl() + "static/live" + live.getIntValue("id") + ".png");
                    live.put("media_url", backend.baseUrl() + "live/" + live.getIntValue("id"));
                    found.add(live);
                }
            }
            return HospitalBackend.page(found, request, PAGE_SIZE);
        });
        backend.route("GET", "api/v1/element/", request -> {
            JSONObject data = new JSONObject();
            data.put("float_data", new JSONArray());
            JSONObject pop = seed.getJSONObject("pop");
            if (pop != null) {
                pop = (JSONObject) pop.clone();
                pop.put("big_image", backend.baseUrl() + pop.getString("big_image"));
            }
            data.put("pop_data", pop);
            return HospitalBackend.ok(data);
        });

        backend.route("GET", "api/v1/online-inquiry/orders/order_statistics/", request -> {
            Users.User user = backend.users.byToken(request.token);
            if (user == null) {
                return HospitalBackend.loggedOut();
            }
            JSONObject counts = new JSONObject(true);
            counts.put("to_treat_nums", countConsults(user, "to_treat"));
            counts.put("underway_nums", countConsults(user, "underway"));
            return HospitalBackend.ok(counts);
        });
    }

    public int clicks(int rotationId) {
        synchronized (rotationClicks) {
            return rotationClicks.getOrDefault(rotationId, 0);
        }
    }

    /** Records a consult order of the user with a doctor; state is to_treat, underway or finished. */
    public synchronized void recordConsult(Users.User user, int doctorId, String state) {
        JSONObject consult = new JSONObject();
        consult.put("doctor_id", doctorId);
        consult.put("state", state);
        consults.computeIfAbsent(user.id, id -> new ArrayList<>()).add(consult);
    }

    private synchronized int countConsults(Users.User user, String state) {
        int count = 0;
        for (JSONObject consult : consults.getOrDefault(user.id, new ArrayList<>())) {
            if (state.equals(consult.getString("state"))) {
                count++;
            }
        }
        return count;
    }


    /**
     * Article search by title and abstract (an empty key finds nothing): with a page, one genre's
     * results paged; without, the articles (text) and videos in one answer, at most four of each.
     * Relevance puts title matches first; sort_by=hot orders by reads.
     */
    private Object search(HospitalBackend.Request request) {
        String word = request.param("content") == null ? "" : request.param("content").trim();
        Integer genre = intParam(request, "genre");
        List<JSONObject> found = articles(a -> !word.isEmpty() && (genre == null || a.getIntValue("genre") == genre)
                && (a.getString("title").contains(word) || a.getString("abstract").contains(word)));
        found.sort("hot".equals(request.param("sort_by")) ? byHot()
                : Comparator.comparingInt(a -> a.getString("title").contains(word) ? 0 : 1));
        if (request.query.containsKey("page")) {
            return HospitalBackend.page(found, request, PAGE_SIZE);
        }
        JSONObject data = new JSONObject(true);
        data.put("text", firstOfGenre(found, 1));
        data.put("video", firstOfGenre(found, 3));
        return HospitalBackend.ok(data);
    }

    private static JSONArray firstOfGenre(List<JSONObject> articles, int genre) {
        JSONArray list = new JSONArray();
        for (JSONObject article : articles) {
            if (article.getIntValue("genre") == genre && list.size() < 4) {
                list.add(article);
            }
        }
        return list;
    }

    private static Comparator<JSONObject> byHot() {
        return Comparator.comparingInt((JSONObject a) -> a.getIntValue("read_count")).reversed();
    }

    /** The seed's articles that match, with their picture and page addresses on this backend. */
    private List<JSONObject> articles(Predicate<JSONObject> filter) {
        List<JSONObject> found = new ArrayList<>();
        for (Object item : seed.getJSONArray("articles")) {
            JSONObject article = (JSONObject) item;
            if (filter.test(article)) {
                JSONObject copy = (JSONObject) article.clone();
                int id = article.getIntValue("id");
                copy.put("cover_big_img_url", backend.baseUrl() + "static/article" + id + ".png");
                copy.put("cover_sm_img_url", backend.baseUrl() + "static/article" + id + "_sm.png");
                copy.put("h5_url", backend.baseUrl() + "html5/#/pages/article/detail?id=" + id);
                found.add(copy);
            }
        }
        return found;
    }

    private JSONArray withImages(JSONArray items, String field) {
        JSONArray list = new JSONArray();
        for (Object item : items) {
            list.add(withImages((JSONObject) item, field));
        }
        return list;
    }

    private JSONObject withImages(JSONObject item, String field) {
        JSONObject copy = (JSONObject) item.clone();
        copy.put(field, backend.baseUrl() + copy.getString(field));
        return copy;
    }

    private static Integer intParam(HospitalBackend.Request request, String name) {
        String value = request.param(name);
        return value == null || value.isEmpty() ? null : HospitalBackend.parseInt(value, -1);
    }
}
