// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), written for this app:
// own code, only the members the app uses.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Checks and requests runtime permissions through the activity. The request goes through a small
 * headless fragment added to the activity, which receives the answer.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissionsStandIn";
    private static final int REQUEST_CODE = 42;

    private final FragmentActivity mActivity;

    public RxPermissions(@NonNull FragmentActivity activity) {
        mActivity = activity;
    }

    /**
     * On subscription, asks for the permissions not yet granted (none asked if all are granted)
     * and emits one Permission for all of them: granted when every one is granted;
     * shouldShowRequestPermissionRationale when a denied one should show the rationale.
     */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(final ObservableEmitter<Permission> emitter) {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (!isGranted(permission)) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    emitter.onNext(combine(permissions, Collections.<String>emptySet()));
                    emitter.onComplete();
                    return;
                }
                getFragment().request(missing.toArray(new String[0]), new ResultCallback() {
                    @Override
                    public void onResult(Set<String> grantedNow) {
                        if (!emitter.isDisposed()) {
                            emitter.onNext(combine(permissions, grantedNow));
                            emitter.onComplete();
                        }
                    }
                });
            }
        });
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** grantedNow: the permissions the answer to our request granted. */
    private Permission combine(String[] permissions, Set<String> grantedNow) {
        boolean granted = true;
        boolean rationale = false;
        for (String permission : permissions) {
            if (!grantedNow.contains(permission) && !isGranted(permission)) {
                granted = false;
                if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission)) {
                    rationale = true;
                }
            }
        }
        return new Permission(TextUtils.join(", ", permissions), granted, rationale);
    }

    private RequestFragment getFragment() {
        FragmentManager manager = mActivity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    interface ResultCallback {
        void onResult(Set<String> grantedNow);
    }

    /**
     * Headless fragment: sends the request and hands the granted names of the answer to the
     * callback.
     */
    public static class RequestFragment extends Fragment {

        private ResultCallback mPendingCallback;

        void request(String[] permissions, ResultCallback callback) {
            mPendingCallback = callback;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || mPendingCallback == null) {
                return;
            }
            Set<String> grantedNow = new HashSet<>();
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    grantedNow.add(permissions[i]);
                }
            }
            ResultCallback callback = mPendingCallback;
            mPendingCallback = null;
            callback.onResult(grantedNow);
        }
    }
}
