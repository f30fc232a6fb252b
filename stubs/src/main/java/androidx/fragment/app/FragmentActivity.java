// Stand-in for AndroidX FragmentActivity (androidx.fragment.app): only the members this app calls.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

public class FragmentActivity extends Activity {
    private final FragmentManager mFragments = new FragmentManager(this, null);
    // results of Fragment.startActivityForResult and requestPermissions: the upper 16 bits of the request code pick the fragment
    private final SparseArray<Fragment> mRequests = new SparseArray<>();
    private int mNextRequest = 1;

    public FragmentManager getSupportFragmentManager() {
        return mFragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is never used to recreate fragments here, while AndroidX restores the
        // saved fragments in onCreate.
        mFragments.dispatchState(FragmentManager.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mFragments.dispatchState(FragmentManager.ACTIVITY_CREATED);
        mFragments.dispatchState(FragmentManager.STARTED);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        mFragments.dispatchState(FragmentManager.RESUMED);
    }

    @Override
    protected void onPause() {
        mFragments.dispatchState(FragmentManager.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        mFragments.dispatchState(FragmentManager.ACTIVITY_CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mFragments.dispatchState(FragmentManager.INITIALIZING);
        super.onDestroy();
    }

    void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        int index = mNextRequest++;
        mRequests.put(index, fragment);
        startActivityForResult(intent, (index << 16) + (requestCode & 0xffff));
    }

    void requestPermissionsFromFragment(Fragment fragment, String[] permissions, int requestCode) {
        int index = mNextRequest++;
        mRequests.put(index, fragment);
        requestPermissions(permissions, (index << 16) + (requestCode & 0xffff));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Fragment fragment = mRequests.get(requestCode >> 16);
        mRequests.remove(requestCode >> 16);
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode & 0xffff, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Fragment fragment = mRequests.get(requestCode >> 16);
        mRequests.remove(requestCode >> 16);
        if (fragment != null) {
            fragment.onActivityResult(requestCode & 0xffff, resultCode, data);
        }
    }
}
