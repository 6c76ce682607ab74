// Stand-in for com.tbruyelle.rxpermissions2 (not served): checks and asks through the Android permission API.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** One value: true only if every permission is granted. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            List<String> missing = new ArrayList<>();
            for (String p : permissions) if (!isGranted(p)) missing.add(p);
            if (missing.isEmpty()) return Observable.just(true);
            return holder().ask(missing.toArray(new String[0]));
        });
    }

    private PermissionsFragment holder() {
        FragmentManager fm = activity.getSupportFragmentManager();
        PermissionsFragment f = (PermissionsFragment) fm.findFragmentByTag(TAG);
        if (f == null) {
            f = new PermissionsFragment();
            fm.beginTransaction().add(f, TAG).commitNow();
        }
        return f;
    }

    /** Headless fragment that receives the permission results. */
    public static class PermissionsFragment extends Fragment {
        private final Map<Integer, AsyncSubject<Boolean>> pending = new HashMap<>();
        private int next;

        Observable<Boolean> ask(String[] permissions) {
            AsyncSubject<Boolean> subject = AsyncSubject.create();
            // Each ask takes its own request code, cycling from 1 to 256 (next 0 gives 1, 255
            // gives 256, 256 wraps back to 1), so overlapping asks resolve separate subjects,
            // unlike the library's fragment, which sends every request with one fixed code.
            int code = (next++ & 0xff) + 1;
            pending.put(code, subject);
            requestPermissions(permissions, code);
            return subject;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            AsyncSubject<Boolean> subject = pending.remove(requestCode);
            if (subject == null) return;
            boolean all = grantResults.length > 0;
            for (int r : grantResults) all &= r == PackageManager.PERMISSION_GRANTED;
            subject.onNext(all);
            subject.onComplete();
        }
    }
}
