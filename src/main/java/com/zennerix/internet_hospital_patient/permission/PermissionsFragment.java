/*
 * Runs a runtime permission request from a headless, retained fragment and reports the result to
 * an RxJava emitter. injectIfNeeded finds or adds the fragment under a fixed tag, and
 * addRequestGroupTask stores the emitter and permission array before asking the system. On full
 * grant the emitter gets true; on a denial a dialog decides: its left button emits false, while
 * its right button opens the app's system settings, and on return the stored permissions are
 * requested again. The emitter and permissions are fields shared by these callbacks, so a new
 * addRequestGroupTask replaces whatever request is pending.
 */
package com.zennerix.internet_hospital_patient.permission;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.evnonor.framework.base.BaseDialogFragment;

import io.reactivex.ObservableEmitter;

import java.util.Map;

import rx.Subscriber;

public class PermissionsFragment extends Fragment {
    /**
     * Request code for group requests; it is the only code onRequestPermissionsResult acts on.
     */
    private static final int REQ_CODE_GROUP_PERMISSIONS = 500;
    private static final int REQ_CODE_SINGLE_PERMISSIONS = 501;
    /**
     * Request code for the settings screen; onActivityResult matches it to re-run the stored
     * request.
     */
    private static final int REQ_CODE_SETTIING = 200;
    /**
     * Lets injectIfNeeded find an instance already added under this tag instead of adding a second
     * one.
     */
    private static final String INJECT_FRAGMENT_TAG = "com.zennerix.internet_hospital_patient.permission.PermissionsFragment";

    private Map<String, Subscriber<? super Boolean>> mSubjects;
    /**
     * Emitter of the pending request, read by the result handler, both dialog buttons and
     * onActivityResult.
     */
    private ObservableEmitter<? super Boolean> subscriber;
    /**
     * Kept so the same permissions can be requested again after the user comes back from settings.
     */
    private String[] permissions;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the emitter and permissions across a configuration change,
        // so a late result still reaches the same emitter.
        setRetainInstance(true);
    }
   /**
    * Must be called while the activity can still commit transactions, since commit throws after
    * its state is saved.
    */
   static  PermissionsFragment injectIfNeeded(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        PermissionsFragment inject =
                (PermissionsFragment) manager.findFragmentByTag(INJECT_FRAGMENT_TAG);
        if (inject == null) {
            inject = new PermissionsFragment();
            manager.beginTransaction().add(inject, INJECT_FRAGMENT_TAG).commit();
            // Runs the add synchronously so the returned fragment is already attached;
            // requestPermissions on an unattached fragment throws.
            manager.executePendingTransactions();
        }
        return inject;
    }

    //保存订阅者并申请一组权限
    void addRequestGroupTask(ObservableEmitter<? super Boolean> subscriber, String[] permissions) {
        this.subscriber = subscriber;
        this.permissions = permissions;
        // The answer arrives in onRequestPermissionsResult with REQ_CODE_GROUP_PERMISSIONS.
        requestPermissions(permissions, REQ_CODE_GROUP_PERMISSIONS);
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQ_CODE_GROUP_PERMISSIONS:
                onGroupPermissionResponse(permissions, grantResults);
        }
    }

    private void onGroupPermissionResponse(String[] permissions, int[] grantResults) {
        // Example: results {GRANTED, DENIED} set isGranted true at index 0, then false at index 1,
        // which shows the dialog and stops the loop.
        boolean isGranted = grantResults.length > 0;
        // Stops at the first denied permission; an empty array leaves isGranted false and reports
        // a denial.
        for (int i = 0; i < permissions.length; i++) {
            isGranted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            if (!isGranted) {
                shouldShowRequestPermissionRationale(permissions[i]);
                // From here the dialog, not this method, decides what the emitter receives.
                showJumpToSettingDialog();
                break;
            }
        }
        // Emits true only when every permission was granted and false for an empty result; after a
        // denial the emitter stays open until the settings dialog is answered.
        if (subscriber != null&&!subscriber.isDisposed()) {
            if (isGranted) {
                subscriber.onNext(true);
                subscriber.onComplete();
            } else if (grantResults.length == 0) {
                subscriber.onNext(false);
                subscriber.onComplete();
            }
        }
    }

    private void showJumpToSettingDialog() {
        // A fresh dialog is built for each denial.
        final  PermissionRejectInfoDialog dialog = new PermissionRejectInfoDialog();
        dialog.setDialogCallback(new BaseDialogFragment.BaseDialogCallback(){

            @Override
            public void buttonLeft(View view) {
                // Declining ends the request: false is emitted and the stream completed.
                super.buttonLeft(view);
                dialog.dismiss();
                if (subscriber != null&&!subscriber.isDisposed()) {
                    subscriber.onNext(false);
                    subscriber.onComplete();
                }
            }

            @Override
            public void buttonRight(View view) {
                super.buttonRight(view);
                dialog.dismiss();
                // Opens this app's details page in system settings; starting it for a result makes
                // onActivityResult fire with REQ_CODE_SETTIING when the user returns.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getContext().getPackageName()));
                startActivityForResult(intent, REQ_CODE_SETTIING);
            }
            });
        dialog.show(getFragmentManager(), dialog.getClass().getSimpleName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_SETTIING:
                // Requests again whatever resultCode is; if permission is still denied the dialog
                // reappears, so the cycle repeats until a grant or the left button.
                if (subscriber != null ) {
                        addRequestGroupTask(subscriber, permissions);
                }
        }

    }

    /**
     * 单个权限是否已授予
     */
    boolean isGranted(String permission) {
        // Asks the host activity directly, so the fragment must be attached when this is called.
        return getActivity().checkSelfPermission(permission) ==
                PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // These lifecycle overrides each call super first and then forward the event to the
        // analytics tracking helper.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
