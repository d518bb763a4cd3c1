/*
 * Wraps runtime permission requests in RxJava Observables and hands the system request and each
 * grant check to a PermissionsFragment attached to the given activity. request() picks out the
 * permissions not yet granted when it is called. On subscription it either emits true at once or
 * passes the emitter and the remaining permissions to the fragment, which then emits the result.
 * Below Android M every permission counts as granted.
 */
package com.zennerix.internet_hospital_patient.permission;

import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

public class PermissionManager {

    private PermissionsFragment mPermissionFragment;

    public PermissionManager(FragmentActivity activity) {
        mPermissionFragment = PermissionsFragment.injectIfNeeded(activity);
    }

    /**
     * A null or empty argument yields true. Example: for request(CAMERA, RECORD_AUDIO) with CAMERA
     * already granted, only RECORD_AUDIO is stored; that check happens at call time, not at
     * subscribe time.
     */
    public Observable<Boolean> request(final String... permissions) {
        if (permissions == null || permissions.length == 0) {
            return Observable.just(true);
        }
        final List<String> unrequestedPermissions = new ArrayList<>(permissions.length);
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                unrequestedPermissions.add(permission);
            }
        }
        // Each subscription runs the create block again, so subscribing twice hands the fragment
        // two request tasks.
        return Observable.just(0).compose(new ObservableTransformer<Integer, Boolean>() {
            @Override
            public ObservableSource<Boolean> apply(Observable<Integer> upstream) {
                return Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> subscriber) throws Exception {
                        if (unrequestedPermissions.size() == 0) {
                            subscriber.onNext(true);
                            subscriber.onComplete();
                            return;
                        }
                        mPermissionFragment.addRequestGroupTask(subscriber, unrequestedPermissions.toArray(new String[0]));
                    }
                });
            }
        });
    }

    /**
     * Returns false at the first permission that is not granted; with no arguments it returns
     * true.
     */
    public boolean isGranted(String... permissions) {
        if (!isMarshmallow()) {
            return true;
        }
        boolean isGranted = true;
        for (String permission : permissions) {
            isGranted = mPermissionFragment.isGranted(permission);
            if (isGranted == false) {
                return false;
            }
        }
        return isGranted;
    }

    boolean isMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
