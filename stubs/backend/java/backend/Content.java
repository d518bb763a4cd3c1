package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The backend stand-in's content: the start-up posters (rotations) from seed.json, their click
 * statistics, and the poster images themselves.
 */
public class Content {

    private final HospitalBackend backend;
    private final Map<Integer, Integer> rotationClicks = new HashMap<>();

    Content(HospitalBackend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route("GET", "api/v1/rotation/startup/", request -> {
            JSONArray posters = new JSONArray();
            for (Object item : backend.seed.getJSONArray("startup_rotations")) {
                JSONObject poster = (JSONObject) ((JSONObject) item).clone();
                poster.put("image", backend.baseUrl() + poster.getString("image"));
                posters.add(poster);
            }
            return HospitalBackend.ok(posters);
        });
        backend.route("POST", "api/v1/rotation/", request -> {
            int id = request.json().getIntValue("id");
            synchronized (rotationClicks) {
                rotationClicks.merge(id, 1, Integer::sum);
            }
            return HospitalBackend.ok(null);
        });
        backend.route("GET", "static/{name}", request -> Placeholder.png(request.pathArgs.get(0)));
    }

    public int clicks(int rotationId) {
        synchronized (rotationClicks) {
            return rotationClicks.getOrDefault(rotationId, 0);
        }
    }
}
