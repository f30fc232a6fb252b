// Stand-in for FloatingView's FloatClickListener (com.release.floatingview.listener): only the members this app calls.
package com.release.floatingview.listener;

import com.release.floatingview.FloatRootView;

public interface FloatClickListener {
    void onClick(FloatRootView rootView);
}
