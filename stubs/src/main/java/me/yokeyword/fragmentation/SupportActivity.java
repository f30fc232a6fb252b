// Stand-in for Fragmentation (me.yokeyword.fragmentation): only the members this app calls.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.List;

public class SupportActivity extends AppCompatActivity {

    @Override
    public final void onBackPressed() {
        onBackPressedSupport();
    }

    /**
     * Fragments are not asked first here, whereas Fragmentation lets the active fragment's
     * onBackPressedSupport take the press before it pops or finishes.
     */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            finish();
        }
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        SupportFragment.startIn(getSupportFragmentManager(), containerId, null, toFragment);
    }

    /** Starts on top of the top fragment, in its container; with no fragment yet, in the activity's content. */
    public void start(ISupportFragment toFragment) {
        Fragment top = (Fragment) getTopFragment();
        SupportFragment.startIn(getSupportFragmentManager(), top == null ? android.R.id.content : top.getId(),
                top, toFragment);
    }

    public void pop() {
        SupportFragment.popIn(getSupportFragmentManager());
    }

    public ISupportFragment getTopFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof ISupportFragment) {
                return (ISupportFragment) fragments.get(i);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f.getClass() == fragmentClass) {
                return (T) f;
            }
        }
        return null;
    }
}
