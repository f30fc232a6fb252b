// Stand-in for CameraLibrary's ClickListener (com.cjt2325.cameralibrary.listener): only the members this app calls.
package com.cjt2325.cameralibrary.listener;

public interface ClickListener {
    void onClick();
}
