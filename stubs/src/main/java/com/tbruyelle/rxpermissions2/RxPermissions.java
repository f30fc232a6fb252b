// Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2): only the members this app calls.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public final class RxPermissions {
    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    /**
     * On subscribe: true at once when the activity holds every permission, else asks for them and,
     * when the answer comes, emits whether it holds them all now.
     */
    public Observable<Boolean> request(String... permissions) {
        return Observable.create(emitter -> {
            if (granted(mActivity, permissions)) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            ResultFragment fragment = new ResultFragment();
            fragment.mPermissions = permissions;
            fragment.mEmitter = emitter;
            mActivity.getFragmentManager().beginTransaction().add(fragment, null).commitNow();
            fragment.requestPermissions(permissions, 42);
        });
    }

    static boolean granted(Context context, String[] permissions) {
        for (String p : permissions) {
            if (context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /** Receives the answer to the permission request through the activity. */
    public static class ResultFragment extends Fragment {
        String[] mPermissions;
        ObservableEmitter<Boolean> mEmitter;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (mEmitter != null) {
                mEmitter.onNext(granted(getActivity(), mPermissions));
                mEmitter.onComplete();
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
