// Stand-in for AndroidX FragmentManager (androidx.fragment.app): only the members this app calls.
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

/**
 * Synchronous manager: every change is applied at once. Fragments follow the manager's state, which the host
 * activity (or, for a child manager, the parent fragment) drives.
 */
public class FragmentManager {
    static final int INITIALIZING = 0, CREATED = 1, ACTIVITY_CREATED = 2, STARTED = 3, RESUMED = 4;

    private final FragmentActivity mActivity;
    private final Fragment mParent;
    int mState;
    private final ArrayList<Fragment> mAdded = new ArrayList<>();
    // each entry: {fragment added, fragment hidden by that add (or null)}
    private final ArrayList<Fragment[]> mBackStack = new ArrayList<>();
    private final ArrayList<FragmentLifecycleCallbacks> mCallbacks = new ArrayList<>();

    FragmentManager(FragmentActivity activity, Fragment parent) {
        mActivity = activity;
        mParent = parent;
    }

    private FragmentActivity host() {
        return mParent != null ? mParent.mHost : mActivity;
    }

    public int getBackStackEntryCount() {
        return mBackStack.size();
    }

    /**
     * Detached fragments stay in mAdded, so they appear here and in findFragmentByTag. In
     * AndroidX, detach takes a fragment out of the added list.
     */
    public List<Fragment> getFragments() {
        return new ArrayList<>(mAdded);
    }

    public Fragment findFragmentByTag(String tag) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            if (tag != null && tag.equals(mAdded.get(i).mTag)) {
                return mAdded.get(i);
            }
        }
        return null;
    }

    /** The callbacks hear of child managers' fragments too: the app registers them recursive. */
    public void registerFragmentLifecycleCallbacks(FragmentLifecycleCallbacks cb, boolean recursive) {
        // The recursive flag is ignored. Events always climb to the parent manager, so a callback
        // registered with false still hears nested fragments, which AndroidX would not report to
        // it.
        mCallbacks.add(cb);
    }

    /** Adds {@code f} into the view with id {@code containerId} (0: no view), first hiding {@code hide} if given. */
    public void add(int containerId, Fragment f, String tag, boolean addToBackStack, Fragment hide) {
        // AndroidX has no such method. There a FragmentTransaction collects add, hide and
        // addToBackStack and runs them some time after commit.
        if (hide != null) {
            hide(hide);
        }
        f.mContainerId = containerId;
        f.mTag = tag;
        mAdded.add(f);
        if (addToBackStack) {
            mBackStack.add(new Fragment[]{f, hide});
        }
        moveToState(f);
    }

    private void remove(Fragment f) {
        mAdded.remove(f);
        moveToState(f);
    }

    private void hide(Fragment f) {
        if (!f.mHidden) {
            f.mHidden = true;
            if (f.mView != null) {
                f.mView.setVisibility(View.GONE);
            }
            f.onHiddenChanged(true);
        }
    }

    private void show(Fragment f) {
        if (f.mHidden) {
            f.mHidden = false;
            if (f.mView != null) {
                f.mView.setVisibility(View.VISIBLE);
            }
            f.onHiddenChanged(false);
        }
    }

    public void detach(Fragment f) {
        f.mDetached = true;
        moveToState(f);
    }

    public void attach(Fragment f) {
        f.mDetached = false;
        moveToState(f);
    }

    /** Undoes the top back-stack entry (removes its fragment, shows the one it hid); returns the removed fragment. */
    public Fragment popBackStack() {
        // AndroidX's popBackStack returns nothing and runs later. Here the pop is immediate, and
        // an empty stack gives null.
        if (mBackStack.isEmpty()) {
            return null;
        }
        Fragment[] entry = mBackStack.remove(mBackStack.size() - 1);
        remove(entry[0]);
        if (entry[1] != null) {
            show(entry[1]);
        }
        return entry[0];
    }

    void dispatchState(int state) {
        mState = state;
        for (Fragment f : new ArrayList<>(mAdded)) {
            moveToState(f);
        }
    }

    private void moveToState(Fragment f) {
        int target = !mAdded.contains(f) ? INITIALIZING : f.mDetached ? Math.min(mState, CREATED) : mState;
        while (f.mState < target) {
            up(f);
            f.mChildState = f.mState;
            if (f.mChildFragmentManager != null) {
                f.mChildFragmentManager.dispatchState(f.mState);
            }
        }
        while (f.mState > target) {
            f.mChildState = f.mState - 1;
            if (f.mChildFragmentManager != null) {
                f.mChildFragmentManager.dispatchState(f.mState - 1);
            }
            down(f);
        }
    }

    private void up(Fragment f) {
        FragmentActivity host = host();
        switch (f.mState) {
            case INITIALIZING:
                f.mHost = host;
                f.mFragmentManager = this;
                f.mParentFragment = mParent;
                f.mState = CREATED;
                f.onAttach(host);
                dispatch((m, cb) -> cb.onFragmentAttached(m, f, host));
                // Fragments always get null saved state here, whereas AndroidX passes the state
                // saved for a recreated fragment.
                f.onCreate(null);
                dispatch((m, cb) -> cb.onFragmentCreated(m, f, null));
                break;
            case CREATED:
                ViewGroup container = null;
                if (f.mContainerId != 0) {
                    View root = mParent != null ? mParent.mView : host.getWindow().getDecorView();
                    container = root == null ? null : root.findViewById(f.mContainerId);
                    if (container == null) {
                        throw new IllegalArgumentException("No view found for id 0x"
                                + Integer.toHexString(f.mContainerId) + " for fragment " + f);
                    }
                }
                f.mContainer = container;
                // AndroidX also calls onViewCreated with the new view. This stub has no such step.
                f.mView = f.onCreateView(LayoutInflater.from(host), container, null);
                if (f.mView != null) {
                    if (f.mHidden) {
                        f.mView.setVisibility(View.GONE);
                    }
                    if (container != null) {
                        container.addView(f.mView);
                    }
                    dispatch((m, cb) -> cb.onFragmentViewCreated(m, f, f.mView, null));
                }
                f.mState = ACTIVITY_CREATED;
                f.onActivityCreated(null);
                f.onViewStateRestored(null);
                break;
            case ACTIVITY_CREATED:
                f.mState = STARTED;
                f.onStart();
                dispatch((m, cb) -> cb.onFragmentStarted(m, f));
                break;
            default:
                f.mState = RESUMED;
                f.onResume();
                dispatch((m, cb) -> cb.onFragmentResumed(m, f));
        }
    }

    private void down(Fragment f) {
        switch (f.mState) {
            case RESUMED:
                f.mState = STARTED;
                f.onPause();
                dispatch((m, cb) -> cb.onFragmentPaused(m, f));
                break;
            case STARTED:
                f.mState = ACTIVITY_CREATED;
                f.onStop();
                dispatch((m, cb) -> cb.onFragmentStopped(m, f));
                break;
            case ACTIVITY_CREATED:
                f.mState = CREATED;
                f.onDestroyView();
                if (f.mView != null) {
                    dispatch((m, cb) -> cb.onFragmentViewDestroyed(m, f));
                    if (f.mContainer != null) {
                        f.mContainer.removeView(f.mView);
                    }
                }
                f.mView = null;
                f.mContainer = null;
                break;
            default:
                f.mState = INITIALIZING;
                f.onDestroy();
                dispatch((m, cb) -> cb.onFragmentDestroyed(m, f));
                f.onDetach();
                dispatch((m, cb) -> cb.onFragmentDetached(m, f));
                f.mHost = null;
                f.mFragmentManager = null;
        }
    }

    private void dispatch(BiConsumer<FragmentManager, FragmentLifecycleCallbacks> call) {
        if (mParent != null && mParent.mFragmentManager != null) {
            mParent.mFragmentManager.dispatch(call);
        }
        for (FragmentLifecycleCallbacks cb : mCallbacks) {
            call.accept(this, cb);
        }
    }

    public abstract static class FragmentLifecycleCallbacks {
        public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
        }

        public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        }

        public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        }

        public void onFragmentStarted(FragmentManager fm, Fragment f) {
        }

        public void onFragmentResumed(FragmentManager fm, Fragment f) {
        }

        public void onFragmentPaused(FragmentManager fm, Fragment f) {
        }

        public void onFragmentStopped(FragmentManager fm, Fragment f) {
        }

        public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
        }

        public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        }

        public void onFragmentDetached(FragmentManager fm, Fragment f) {
        }
    }
}
