package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What the app asks for at start: the latest app release (an update is due when the asking
 * version is older) and the district tree of the regions the pharmacies serve, per delivery
 * method.
 */
public class Startup {

    private final HospitalBackend backend;
    private JSONObject release;

    Startup(HospitalBackend backend) {
        this.backend = backend;
        release = backend.seed.getJSONObject("app_release");
    }

    void register() {
        backend.route("GET", "api/v1/common/app_virsion/", request -> {
            JSONObject latest;
            synchronized (this) {
                latest = (JSONObject) release.clone();
            }
            String asking = request.param("virsion");
            latest.put("is_update", asking != null && compare(asking, latest.getString("cur_virsion")) < 0);
            latest.put("apk_url", backend.baseUrl() + "static/" + latest.remove("apk_name"));
            return HospitalBackend.ok(latest);
        });
        backend.route("GET", "api/v1/dict/district_list/", request -> {
            int level = HospitalBackend.parseInt(request.param("level"), 3);
            String pharmacy = request.param("pharmacy");
            String method = request.param("delivery_method");
            Map<String, Map<String, JSONArray>> tree = new LinkedHashMap<>();
            Map<String, String> cityCodes = new LinkedHashMap<>();
            for (Object item : backend.seed.getJSONArray("pharmacy_regions")) {
                JSONObject region = (JSONObject) item;
                // an empty pharmacy or a delivery method 0 (the doctors' city filter sends both) filters nothing
                if (pharmacy != null && !pharmacy.isEmpty() && !pharmacy.equals(region.getString("pharmacy"))) {
                    continue;
                }
                if (HospitalBackend.parseInt(method, 0) != 0 && !region.getJSONArray("delivery_methods").contains(HospitalBackend.parseInt(method, 0))) {
                    continue;
                }
                cityCodes.put(region.getString("city"), region.getString("city_code"));
                JSONArray districts = tree.computeIfAbsent(region.getString("province"), p -> new LinkedHashMap<>())
                        .computeIfAbsent(region.getString("city"), c -> new JSONArray());
                JSONObject district = new JSONObject();
                district.put("name", region.getString("district"));
                if (!districts.contains(district)) {
                    districts.add(district);
                }
            }
            JSONArray provinces = new JSONArray();
            for (Map.Entry<String, Map<String, JSONArray>> province : tree.entrySet()) {
                JSONObject p = new JSONObject(true);
                p.put("name", province.getKey());
                if (level > 1) {
                    JSONArray cities = new JSONArray();
                    for (Map.Entry<String, JSONArray> city : province.getValue().entrySet()) {
                        JSONObject c = new JSONObject(true);
                        c.put("code", cityCodes.get(city.getKey()));
                        c.put("name", city.getKey());
                        if (level > 2) {
                            c.put("children", city.getValue());
                        }
                        cities.add(c);
                    }
                    p.put("children", cities);
                }
                provinces.add(p);
            }
            return HospitalBackend.ok(provinces);
        });
    }

    /** Publishes a new release in place of the current one (same notes and size). */
    public synchronized void publish(String version, int warnType, boolean constraint) {
        JSONObject next = (JSONObject) release.clone();
        next.put("cur_virsion", version);
        next.put("warn_type", warnType);
        next.put("constraint", constraint);
        next.put("apk_name", "patient-" + version + ".apk");
        release = next;
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = HospitalBackend.parseInt(i < x.length ? x[i] : "0", 0) - HospitalBackend.parseInt(i < y.length ? y[i] : "0", 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }
}
