package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * The backend stand-in's doctors and pharmacists with their departments, hospitals, cities and
 * reviews (seed.json "doctors"): the searches and filtered, sorted, paged lists the app asks for,
 * a doctor's detail, and which doctors each user follows.
 */
public class Doctors {

    /** The code the app shows as "该医生账号已注销或已被禁用". */
    public static final int DOCTOR_GONE = 400032;
    private static final String[] STATUS = {"离线", "在线", "忙碌"};

    private final HospitalBackend backend;
    private final JSONObject data;
    private final Map<Integer, Set<Long>> follows = new HashMap<>();

    Doctors(HospitalBackend backend) {
        this.backend = backend;
        this.data = backend.seed.getJSONObject("doctors");
    }

    void register() {
        backend.route("GET", "api/v1/consult-plat/question_price/", request -> {
            JSONObject price = new JSONObject();
            price.put("put_question_price", data.getString("question_price"));
            return HospitalBackend.ok(price);
        });
        backend.route("GET", "api/v1/base/clinical_departments/sort_list/", request -> {
            int topType = HospitalBackend.parseInt(request.param("top_type"), 0);
            JSONArray tabs = new JSONArray();
            for (JSONObject category : list(data, "departments")) {
                if (category.getJSONArray("tabs").contains(topType)) {
                    tabs.add(idName(category.getIntValue("id"), category.getString("name")));
                }
            }
            return HospitalBackend.ok(tabs);
        });
        backend.route("GET", "api/v1/base/clinical_departments/", request ->
                HospitalBackend.ok(departments("1".equals(request.param("is_xerophthalmia")))));
        backend.route("GET", "api/v1/dict/hospital_list/search/", request -> {
            String name = text(request.param("name"));
            JSONArray found = new JSONArray();
            for (JSONObject hospital : list(data, "hospitals")) {
                if (hospital.getString("name").contains(name)) {
                    found.add(idName(hospital.getIntValue("id"), hospital.getString("name")));
                }
            }
            return HospitalBackend.ok(found);
        });
        backend.route("GET", "api/v1/es_search/doctors/suggest/", request -> suggest(text(request.param("search"))));
        backend.route("GET", "api/v1/es_search/doctors/query/", this::esQuery);
        backend.route("GET", "api/v1/base/doctors/eclinic/", request ->
                doctorList(request, d -> d.containsKey("eclinic")));
        backend.route("GET", "api/v1/base/doctors/", request -> doctorList(request, d -> true));
        backend.route("GET", "api/v1/base/doctors/{id}/", this::detail);
        backend.route("POST", "api/v1/user-center/focus_doctor/", request -> focus(request, true));
        backend.route("DELETE", "api/v1/user-center/focus_doctor/", request -> focus(request, false));
    }

    /** The doctors and pharmacists of a department or of its category (0: all), as the app's beans read them. */
    public List<JSONObject> ofDepartment(int departmentId) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject d : select(d -> departmentId == 0 || departmentId == d.getIntValue("department_id")
                || departmentId == category(d).getIntValue("id"))) {
            found.add(view(d, null));
        }
        return found;
    }

    /** A doctor or pharmacist (not disabled) as the app's beans read them, or null. */
    public JSONObject doctor(long id) {
        JSONObject d = record(id);
        return d == null ? null : view(d, null);
    }

    /** The user follows (or no longer follows) the doctor or pharmacist, as the follow button does. */
    public synchronized void follow(Users.User user, long doctorId, boolean follow) {
        Set<Long> followed = follows.computeIfAbsent(user.id, k -> new LinkedHashSet<>());
        if (follow) {
            followed.add(doctorId);
        } else {
            followed.remove(doctorId);
        }
    }

    /** The doctors and pharmacists the user follows, in the order followed, as rows of the user's lists. */
    public synchronized List<JSONObject> followed(Users.User user) {
        List<JSONObject> rows = new ArrayList<>();
        for (long id : follows.getOrDefault(user.id, new HashSet<>())) {
            rows.add(row(id));
        }
        return rows;
    }

    /** A doctor or pharmacist (one since disabled too) as the user's own lists show it: followed, seen, checked in with, evaluated; or null. */
    public JSONObject row(long id) {
        for (JSONObject d : list(data, "doctors")) {
            if (d.getLongValue("id") == id) {
                JSONObject row = new JSONObject(true);
                row.put("doctor_id", id);
                row.put("doctor_name", d.getString("doctor_name"));
                row.put("portrait", backend.baseUrl() + "static/doctor" + id + ".png");
                row.put("profession", d.getIntValue("profession"));
                row.put("title", d.getString("title_show"));
                row.put("department", department(d).getString("name"));
                row.put("clinical_department", department(d).getString("name"));
                row.put("hospital_name", hospital(d).getString("name"));
                row.put("doc_is_delete", d.getBooleanValue("disabled"));
                return row;
            }
        }
        return null;
    }

    /** Whether the user follows the doctor (or pharmacist). */
    public synchronized boolean follows(Users.User user, long doctorId) {
        return follows.getOrDefault(user.id, new HashSet<>()).contains(doctorId);
    }

    // ---- lists ----

    /** The ES doctor search: keyword, area, department, eye and free-clinic filters, six sorts, pages. */
    private Object esQuery(HospitalBackend.Request request) {
        Predicate<JSONObject> filters = filters(request, null, request.param("clinical_department_id"))
                .and(d -> d.getIntValue("profession") == 1);
        if ("1".equals(request.param("is_xerophthalmia"))) {
            filters = filters.and(d -> department(d).getBooleanValue("xerophthalmia"));
        }
        if ("1".equals(request.param("is_free_inquiry"))) {
            filters = filters.and(d -> d.containsKey("free_inquiry"));
        }
        String keyword = text(request.param("search"));
        List<JSONObject> found = select(filters.and(d -> matches(d, keyword)));
        // No match for the keyword: the other filters' doctors come back as suggestions.
        boolean hasResult = !found.isEmpty() || keyword.isEmpty();
        if (!hasResult) {
            found = select(filters);
        }
        found.sort(sort(request.param("sort_by")));
        int page = Math.max(1, HospitalBackend.parseInt(request.param("page"), 1));
        int limit = Math.max(1, HospitalBackend.parseInt(request.param("limit"), 10));
        JSONObject result = new JSONObject(true);
        result.put("has_result", hasResult);
        result.put("data_list", page(found, page, limit, user(request)));
        return paged(result, found.size(), page, limit);
    }

    /** base/doctors/ and its e-clinic form: profession, name, department, area, hospital and service filters. */
    private Object doctorList(HospitalBackend.Request request, Predicate<JSONObject> kind) {
        String keyword = text(request.param("doctor_name"));
        Predicate<JSONObject> filters = kind.and(filters(request, request.param("hospital_name"), request.param("clinical_department_id")))
                .and(d -> matches(d, keyword))
                .and(d -> d.getIntValue("profession") == HospitalBackend.parseInt(request.param("profession"), 1));
        if ("1".equals(request.param("is_team_serve"))) {
            filters = filters.and(d -> d.getBooleanValue("team"));
        }
        if ("1".equals(request.param("ncov2019_consult"))) {
            filters = filters.and(d -> service(d, 4) != null);
        }
        if ("1".equals(request.param("free_inquiry"))) {
            filters = filters.and(d -> d.containsKey("free_inquiry"));
        }
        List<JSONObject> found = select(filters);
        int page = Math.max(1, HospitalBackend.parseInt(request.param("page"), 1));
        int limit = Math.max(1, HospitalBackend.parseInt(request.param("limit"), 10));
        return paged(page(found, page, limit, user(request)), found.size(), page, limit);
    }

    private Predicate<JSONObject> filters(HospitalBackend.Request request, String hospitalName, String departmentId) {
        String province = request.param("province");
        String city = request.param("city");
        int department = HospitalBackend.parseInt(departmentId, 0);
        return d -> {
            JSONObject hospital = hospital(d);
            return (isEmpty(province) || province.equals(hospital.getString("province")))
                    && (isEmpty(city) || city.equals(hospital.getString("city")))
                    && (isEmpty(hospitalName) || hospital.getString("name").contains(hospitalName))
                    && (department == 0 || department == d.getIntValue("department_id")
                    || department == category(d).getIntValue("id"));
        };
    }

    private List<JSONObject> select(Predicate<JSONObject> filter) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject d : list(data, "doctors")) {
            if (!d.getBooleanValue("disabled") && filter.test(d)) {
                found.add(d);
            }
        }
        return found;
    }

    private boolean matches(JSONObject d, String keyword) {
        return keyword.isEmpty() || d.getString("doctor_name").contains(keyword)
                || department(d).getString("name").contains(keyword)
                || category(d).getString("name").contains(keyword)
                || hospital(d).getString("name").contains(keyword)
                || d.getString("be_adapt_at").contains(keyword);
    }

    private Comparator<JSONObject> sort(String sortBy) {
        switch (text(sortBy)) {
            case "order_num":
                return Comparator.comparingInt((JSONObject d) -> d.getIntValue("order_num")).reversed();
            case "reply_speed":
                return Comparator.comparingInt(d -> d.getIntValue("reply_speed"));
            case "good_mark_rate":
                return Comparator.comparingInt((JSONObject d) -> d.getIntValue("good_mark_rate")).reversed();
            case "low_price":
                return Comparator.comparingDouble(this::picturePrice);
            case "high_price":
                return Comparator.comparingDouble(this::picturePrice).reversed();
            default:
                return Comparator.comparingInt(d -> d.getIntValue("id"));
        }
    }

    private double picturePrice(JSONObject d) {
        JSONObject picture = service(d, 1);
        return picture == null ? Double.MAX_VALUE : picture.getDoubleValue("price");
    }

    private JSONArray page(List<JSONObject> found, int page, int limit, Users.User user) {
        JSONArray rows = new JSONArray();
        for (int i = (page - 1) * limit; i < Math.min(found.size(), page * limit); i++) {
            rows.add(view(found.get(i), user));
        }
        return rows;
    }

    private static JSONObject paged(Object rows, int total, int page, int limit) {
        JSONObject envelope = HospitalBackend.ok(rows);
        JSONObject pagination = new JSONObject(true);
        pagination.put("total_page", Math.max(1, (total + limit - 1) / limit));
        pagination.put("current_page", page);
        pagination.put("page_pieces", limit);
        pagination.put("total_pieces", total);
        envelope.put("pagination", pagination);
        return envelope;
    }

    private Object suggest(String keyword) {
        JSONObject found = new JSONObject(true);
        JSONArray names = new JSONArray();
        JSONArray departments = new JSONArray();
        JSONArray hospitals = new JSONArray();
        if (!keyword.isEmpty()) {
            for (JSONObject d : select(d -> d.getIntValue("profession") == 1)) {
                if (d.getString("doctor_name").contains(keyword)) {
                    names.add(d.getString("doctor_name"));
                }
            }
            for (JSONObject category : list(data, "departments")) {
                for (JSONObject department : list(category, "children")) {
                    if (department.getString("name").contains(keyword)) {
                        departments.add(department.getString("name"));
                    }
                }
            }
            for (JSONObject hospital : list(data, "hospitals")) {
                if (hospital.getString("name").contains(keyword)) {
                    hospitals.add(hospital.getString("name"));
                }
            }
        }
        found.put("name", names);
        found.put("department", departments);
        found.put("hospital", hospitals);
        return HospitalBackend.ok(found);
    }

    // ---- one doctor ----

    private Object detail(HospitalBackend.Request request) {
        JSONObject d = byId(request.pathArgs.get(0));
        if (d == null) {
            return HospitalBackend.fail(DOCTOR_GONE, "该医生账号已注销或已被禁用");
        }
        JSONObject detail = view(d, user(request));
        JSONObject statistics = new JSONObject(true);
        statistics.put("text_count", d.getIntValue("order_num"));
        statistics.put("video_count", 0);
        statistics.put("registered_count", 0);
        statistics.put("chronicrp_count", 0);
        detail.put("statistics", statistics);
        JSONArray comments = new JSONArray();
        double total = 0;
        for (JSONObject review : list(data, "reviews")) {
            if (review.getLongValue("doctor_id") == d.getLongValue("id")) {
                JSONObject comment = new JSONObject(true);
                comment.put("patient_name", review.getString("patient_name"));
                comment.put("avatar_url", backend.baseUrl() + "static/patient.png");
                comment.put("content", review.getString("content"));
                comment.put("comment_time", review.getString("comment_time"));
                comment.put("mark", review.getString("mark"));
                comment.put("marking_order_type_show", review.getString("order_type"));
                comments.add(comment);
                total += review.getDoubleValue("mark");
            }
        }
        comments.sort(Comparator.comparing(c -> ((JSONObject) c).getString("comment_time")).reversed());
        JSONObject commentData = new JSONObject(true);
        commentData.put("ava_score", comments.isEmpty() ? 0 : Math.round(total / comments.size() * 10) / 10.0);
        commentData.put("comment_list", comments.size() > 3 ? new JSONArray(comments.subList(0, 3)) : comments);
        detail.put("comment_data", commentData);
        return HospitalBackend.ok(detail);
    }

    private Object focus(HospitalBackend.Request request, boolean follow) {
        Users.User user = user(request);
        if (user == null) {
            return HospitalBackend.loggedOut();
        }
        String doctorId = request.json().getString("doctor_id");
        JSONObject d = byId(doctorId);
        if (d == null) {
            return HospitalBackend.fail(DOCTOR_GONE, "该医生账号已注销或已被禁用");
        }
        long id = d.getLongValue("id");
        follow(user, id, follow);
        JSONObject result = new JSONObject(true);
        result.put("doctor_id", id);
        result.put("is_focus", follow);
        return HospitalBackend.ok(result);
    }

    /** What the app's doctor beans read, one shape for lists and detail. */
    private JSONObject view(JSONObject d, Users.User user) {
        long id = d.getLongValue("id");
        JSONObject hospital = hospital(d);
        JSONObject v = new JSONObject(true);
        v.put("id", id);
        v.put("doctor_id", id);
        v.put("doctor_name", d.getString("doctor_name"));
        v.put("name", d.getString("doctor_name"));
        v.put("portrait", backend.baseUrl() + "static/doctor" + id + ".png");
        v.put("gender", d.getIntValue("gender"));
        v.put("gender_show", d.getIntValue("gender") == 1 ? "男" : "女");
        v.put("profession", d.getIntValue("profession"));
        v.put("title_show", d.getString("title_show"));
        v.put("clinical_department_id", d.getIntValue("department_id"));
        v.put("clinical_department_show", department(d).getString("name"));
        v.put("hospital_name", hospital.getString("name"));
        v.put("province", hospital.getString("province"));
        v.put("city", hospital.getString("city"));
        v.put("be_adapt_at", d.getString("be_adapt_at"));
        v.put("description", d.getString("description"));
        v.put("language", d.getString("language"));
        v.put("status", d.getIntValue("status"));
        v.put("status_show", STATUS[d.getIntValue("status")]);
        v.put("order_num_show", String.valueOf(d.getIntValue("order_num")));
        v.put("reply_speed_show", d.getIntValue("reply_speed") + "分钟");
        v.put("good_mark_rate_show", d.getIntValue("good_mark_rate") + "%");
        v.put("is_rp_permit", d.getBooleanValue("is_rp_permit"));
        v.put("is_quick_active", d.getBooleanValue("quick_active"));
        JSONObject free = d.getJSONObject("free_inquiry");
        JSONObject freeInfo = new JSONObject(true);
        freeInfo.put("is_free_inquiry", free != null);
        freeInfo.put("price", free != null ? free.getString("price") : null);
        freeInfo.put("remaining_free_times", free != null ? free.getIntValue("remaining_free_times") : 0);
        v.put("free_inquiry_info", freeInfo);
        v.put("services", d.getJSONArray("services"));
        v.put("remaining_number_source", d.getIntValue("eclinic"));
        v.put("is_focus", user != null && follows(user, id));
        v.put("uniform_id", "doctor" + id);
        return v;
    }

    private JSONObject byId(String id) {
        long wanted;
        try {
            wanted = Long.parseLong(text(id));
        } catch (NumberFormatException e) {
            return null;
        }
        return record(wanted);
    }

    /** A doctor's (or pharmacist's) own data as the seed holds it, unless disabled; or null. */
    JSONObject record(long id) {
        for (JSONObject d : list(data, "doctors")) {
            if (d.getLongValue("id") == id && !d.getBooleanValue("disabled")) {
                return d;
            }
        }
        return null;
    }

    private JSONObject service(JSONObject d, int code) {
        for (JSONObject service : list(d, "services")) {
            if (service.getIntValue("service") == code) {
                return service;
            }
        }
        return null;
    }

    private JSONObject hospital(JSONObject d) {
        for (JSONObject hospital : list(data, "hospitals")) {
            if (hospital.getIntValue("id") == d.getIntValue("hospital_id")) {
                return hospital;
            }
        }
        throw new IllegalStateException("no hospital for doctor " + d.get("id"));
    }

    private JSONObject category(JSONObject d) {
        for (JSONObject category : list(data, "departments")) {
            for (JSONObject department : list(category, "children")) {
                if (department.getIntValue("id") == d.getIntValue("department_id")) {
                    return category;
                }
            }
        }
        throw new IllegalStateException("no department for doctor " + d.get("id"));
    }

    private JSONObject department(JSONObject d) {
        for (JSONObject department : list(category(d), "children")) {
            if (department.getIntValue("id") == d.getIntValue("department_id")) {
                return department;
            }
        }
        throw new IllegalStateException("no department for doctor " + d.get("id"));
    }

    // ---- dictionaries ----

    /** "全部科室" with every department first, then each category led by its "<name> - 全部" entry. */
    private JSONArray departments(boolean eyeOnly) {
        JSONArray categories = new JSONArray();
        JSONObject all = idName(0, "全部科室");
        JSONArray allChildren = new JSONArray();
        all.put("children", allChildren);
        categories.add(all);
        for (JSONObject category : list(data, "departments")) {
            JSONArray children = new JSONArray();
            for (JSONObject department : list(category, "children")) {
                if (!eyeOnly || department.getBooleanValue("xerophthalmia")) {
                    children.add(idName(department.getIntValue("id"), department.getString("name")));
                }
            }
            if (children.isEmpty()) {
                continue;
            }
            for (Object child : children) {
                allChildren.add(((JSONObject) child).clone());
            }
            children.add(0, idName(category.getIntValue("id"), category.getString("name") + " - 全部"));
            JSONObject entry = idName(category.getIntValue("id"), category.getString("name"));
            entry.put("children", children);
            categories.add(entry);
        }
        return categories;
    }

    private Users.User user(HospitalBackend.Request request) {
        return backend.users.byToken(request.token);
    }

    private static JSONObject idName(int id, String name) {
        JSONObject entry = new JSONObject(true);
        entry.put("id", id);
        entry.put("name", name);
        return entry;
    }

    private static List<JSONObject> list(JSONObject owner, String key) {
        List<JSONObject> items = new ArrayList<>();
        for (Object item : owner.getJSONArray(key)) {
            items.add((JSONObject) item);
        }
        return items;
    }

    private static String text(String value) {
        return value == null ? "" : value.trim();
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
