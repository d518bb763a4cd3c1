// Stand-in for the red-packet/wallet SDK (com.velnetor.normallib, not served by any registry): its list of open SDK screens.
package com.velnetor.normallib.base.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class CusActivityManager {
    private static final CusActivityManager INSTANCE = new CusActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    public static CusActivityManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public <T extends Activity> T findActivity(Class<T> cls) {
        for (Activity activity : activities) {
            if (cls.isInstance(activity)) {
                return cls.cast(activity);
            }
        }
        return null;
    }
}
