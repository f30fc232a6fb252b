// Stand-in for Fragmentation (me.yokeyword.fragmentation): only the members this app calls.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class SupportFragment extends Fragment implements ISupportFragment {
    protected FragmentActivity _mActivity;
    private boolean mSupportVisible, mFirstPosted, mFirstReady, mLazyDone;
    private SupportFragment mResultTarget;
    private int mRequestCode, mResultCode;
    private Bundle mResultData;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisible();
    }

    // visible = resumed, not hidden, the pager's primary page (user-visible hint) and the parent visible
    private void updateVisible() {
        Fragment parent = getParentFragment();
        boolean visible = isResumed() && !isHidden() && getUserVisibleHint()
                && (!(parent instanceof SupportFragment) || ((SupportFragment) parent).mSupportVisible);
        if (visible == mSupportVisible) {
            return;
        }
        if (visible && !mFirstReady) {
            // the first visible dispatch goes through the main Handler, after onActivityCreated has returned
            if (!mFirstPosted) {
                mFirstPosted = true;
                new Handler(Looper.getMainLooper()).post(() -> {
                    mFirstReady = true;
                    updateVisible();
                });
            }
            return;
        }
        mSupportVisible = visible;
        if (visible) {
            if (!mLazyDone) {
                mLazyDone = true;
                // This stub always passes null, whereas Fragmentation passes the saved instance
                // state here.
                onLazyInitView(null);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof SupportFragment) {
                ((SupportFragment) child).updateVisible();
            }
        }
    }

    public void onLazyInitView(Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    public void start(ISupportFragment toFragment) {
        startIn(getFragmentManager(), getId(), this, toFragment);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        SupportFragment to = (SupportFragment) toFragment;
        to.mResultTarget = this;
        to.mRequestCode = requestCode;
        startIn(getFragmentManager(), getId(), this, toFragment);
    }

    public void setFragmentResult(int resultCode, Bundle bundle) {
        mResultCode = resultCode;
        mResultData = bundle;
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public void pop() {
        if (getFragmentManager() != null) {
            popIn(getFragmentManager());
        }
    }

    protected void hideSoftInput() {
        SupportHelper.hideSoftInput(getView());
    }

    static void startIn(FragmentManager fm, int containerId, Fragment from, ISupportFragment to) {
        fm.add(containerId, (Fragment) to, to.getClass().getName(), true, from);
    }

    static void popIn(FragmentManager fm) {
        Fragment popped = fm.popBackStack();
        if (popped instanceof SupportFragment) {
            SupportFragment s = (SupportFragment) popped;
            if (s.mResultTarget != null) {
                s.mResultTarget.onFragmentResult(s.mRequestCode, s.mResultCode, s.mResultData);
            }
        }
    }
}
