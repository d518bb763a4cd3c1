package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.NimServerStandIn;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The backend stand-in's messages: each user's system messages (read flags, mark all read), the
 * platform's notices (seed.json "message_notices" plus those published later, read per user), the
 * consultation groups the app reports (im_group, each the chat of its order) with their IM admin,
 * and the push platform's devices (the paths of lib_multi_push's Api).
 */
public class Messages {

    /** The platform's IM account that joins every consultation group as its manager. */
    public static final String IM_ADMIN = "im_admin";

    private final HospitalBackend backend;
    private final Map<Integer, List<JSONObject>> systemMessages = new HashMap<>();
    private final List<JSONObject> notices = new ArrayList<>();
    private final Map<Integer, Set<Integer>> noticesRead = new HashMap<>();
    public final List<JSONObject> imGroups = new ArrayList<>();
    private final Map<String, JSONObject> devices = new LinkedHashMap<>();
    private int nextId = 1;

    Messages(HospitalBackend backend) {
        this.backend = backend;
        NimServerStandIn.registerAccount(IM_ADMIN, UUID.randomUUID().toString());
        for (Object notice : backend.seed.getJSONArray("message_notices")) {
            JSONObject item = (JSONObject) notice;
            publishNotice(item.getString("title"), item.getString("content_remark"), item.getString("cover_pic"));
        }
    }

    void register() {
        backend.route("GET", "api/v1/message_push/push_contents/", request -> {
            Users.User user = backend.users.byToken(request.token);
            if (user == null) {
                return HospitalBackend.loggedOut();
            }
            synchronized (this) {
                JSONObject answer = page(request, systemMessages(user), "pagination");
                answer.put("not_read_num", unreadSystemMessages(user));
                return answer;
            }
        });
        backend.route("PUT", "api/v1/message_push/push_contents/1/", request -> {
            Users.User user = backend.users.byToken(request.token);
            if (user == null) {
                return HospitalBackend.loggedOut();
            }
            synchronized (this) {
                for (JSONObject message : systemMessages(user)) {
                    message.put("is_read", true);
                }
            }
            return HospitalBackend.ok(null);
        });
        backend.route("GET", "api/v1/message_notice/message_notices/", request -> {
            Users.User user = backend.users.byToken(request.token);
            if (user == null) {
                return HospitalBackend.loggedOut();
            }
            String category = request.param("category");
            synchronized (this) {
                Set<Integer> read = noticesRead(user);
                List<JSONObject> list = new ArrayList<>();
                for (int i = notices.size() - 1; i >= 0; i--) {
                    JSONObject notice = notices.get(i);
                    if (category == null || category.equals(notice.getString("category"))) {
                        JSONObject item = (JSONObject) notice.clone();
                        item.put("is_readed", read.contains(notice.getInteger("id")) ? 1 : 0);
                        if (!item.getString("cover_pic").isEmpty()) {
                            item.put("cover_pic", backend.baseUrl() + item.getString("cover_pic"));
                        }
                        list.add(item);
                    }
                }
                return page(request, list, "page");
            }
        });
        backend.route("POST", "api/v1/message_notice/message_notices/mark_read/", request -> {
            Users.User user = backend.users.byToken(request.token);
            if (user == null) {
                return HospitalBackend.loggedOut();
            }
            synchronized (this) {
                for (JSONObject notice : notices) {
                    noticesRead(user).add(notice.getInteger("id"));
                }
            }
            return HospitalBackend.ok(null);
        });
        backend.route("POST", "api/v1/online-inquiry/im_group/", request -> {
            Users.User user = backend.users.byToken(request.token);
            if (user == null) {
                return HospitalBackend.loggedOut();
            }
            JSONObject body = request.json();
            String groupId = body.getString("group_id");
            // The IM server must know the group and the user must be one of its members.
            if (groupId == null || groupId.isEmpty()
                    || NimServerStandIn.get().queryTeamMemberBlock(groupId, user.imAccount) == null) {
                return HospitalBackend.fail(400000, "诊间不存在");
            }
            JSONObject group = new JSONObject(true);
            group.put("doctor_id", body.getLong("doctor_id"));
            group.put("patient_id", body.getLong("patient_id"));
            group.put("group_id", groupId);
            group.put("admin_id", body.getString("admin_id"));
            group.put("user_id", user.id);
            synchronized (imGroups) {
                imGroups.add(group);
            }
            // The group is the chat of the user's paid consult with that doctor and patient that has none yet.
            synchronized (backend.orders) {
                for (Orders.Order order : backend.orders.of(user)) {
                    if (order.doctorId == group.getLongValue("doctor_id") && order.patientId == group.getLongValue("patient_id")
                            && order.paymentTime != null && order.unfinished() && order.form.getString("group_id") == null) {
                        order.form.put("group_id", groupId);
                        break;
                    }
                }
            }
            return HospitalBackend.ok(null);
        });
        backend.userRoute("GET", "api/v1/online-inquiry/im_group/admin_info/", (request, user) -> {
            JSONObject data = new JSONObject();
            data.put("admin_id", IM_ADMIN);
            return HospitalBackend.ok(data);
        });
        backend.route("POST", "api/v1/devices/", request -> {
            JSONObject body = request.json();
            String identifier = body.getString("identifier");
            if (identifier == null || identifier.isEmpty()) {
                return HospitalBackend.fail(400000, "设备标识不能为空");
            }
            synchronized (devices) {
                JSONObject device = devices.computeIfAbsent(identifier, id -> new JSONObject(true));
                device.put("identifier", identifier);
                device.put("project_slug", body.getString("project_slug"));
                device.put("operating_system", body.getString("operating_system"));
                device.put("version", body.getString("version"));
                return HospitalBackend.ok(device.clone());
            }
        });
        backend.route("POST", "api/v1/devices/{device_id}/bind_account/", request -> {
            synchronized (devices) {
                JSONObject device = devices.get(request.pathArgs.get(0));
                if (device == null) {
                    return HospitalBackend.fail(404000, "设备未注册");
                }
                device.put("account", request.json().getString("account"));
                return HospitalBackend.ok(device.clone());
            }
        });
    }

    /** One page of the list in the envelope, with its page counts under the given key. */
    private static JSONObject page(HospitalBackend.Request request, List<JSONObject> all, String pageKey) {
        int limit = Math.max(1, HospitalBackend.parseInt(request.param("limit"), 10));
        int page = Math.max(1, HospitalBackend.parseInt(request.param("page"), 1));
        int from = Math.min(all.size(), (page - 1) * limit);
        JSONArray data = new JSONArray();
        for (JSONObject item : all.subList(from, Math.min(all.size(), from + limit))) {
            data.add(item.clone());
        }
        JSONObject pages = new JSONObject(true);
        pages.put("total_pieces", all.size());
        pages.put("page_pieces", limit);
        pages.put("current_page", page);
        pages.put("total_page", (all.size() + limit - 1) / limit);
        JSONObject answer = HospitalBackend.ok(data);
        answer.put(pageKey, pages);
        return answer;
    }

    private List<JSONObject> systemMessages(Users.User user) {
        return systemMessages.computeIfAbsent(user.id, id -> new ArrayList<>());
    }

    private Set<Integer> noticesRead(Users.User user) {
        return noticesRead.computeIfAbsent(user.id, id -> new HashSet<>());
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * The server tells the user something happened (an order accepted, paid, shipped...): a new
     * unread system message, newest first. The body is what the app's list rows read.
     */
    public synchronized JSONObject pushSystemMessage(Users.User user, int classification, String identify, JSONObject body) {
        JSONObject message = new JSONObject(true);
        message.put("id", nextId++);
        message.put("create_time", now("yyyy-MM-dd HH:mm:ss"));
        message.put("create_time_show", now("MM-dd HH:mm"));
        message.put("is_read", false);
        message.put("message_body", body.toJSONString());
        message.put("identify", identify);
        message.put("message_type", classification);
        message.put("classification", classification);
        systemMessages(user).add(0, message);
        return message;
    }

    /**
     * The platform publishes a notice (category 2, the app's "e诊公告"), unread for every user; the
     * cover is a path on this server ("static/x.png") or empty.
     */
    public synchronized JSONObject publishNotice(String title, String contentRemark, String coverPic) {
        JSONObject notice = new JSONObject(true);
        notice.put("id", nextId++);
        notice.put("title", title);
        notice.put("content_remark", contentRemark);
        notice.put("cover_pic", coverPic == null ? "" : coverPic);
        notice.put("category", "2");
        notice.put("pre_send_time_show", now("yyyy-MM-dd HH:mm"));
        notices.add(notice);
        return notice;
    }

    public synchronized int unreadSystemMessages(Users.User user) {
        int unread = 0;
        for (JSONObject message : systemMessages(user)) {
            unread += message.getBooleanValue("is_read") ? 0 : 1;
        }
        return unread;
    }

    public synchronized int unreadNotices(Users.User user) {
        return notices.size() - noticesRead(user).size();
    }

    public JSONObject device(String identifier) {
        synchronized (devices) {
            JSONObject device = devices.get(identifier);
            return device == null ? null : (JSONObject) device.clone();
        }
    }
}
