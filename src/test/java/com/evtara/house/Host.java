package com.evtara.house;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the start and the tests: launches the activities that the app starts, lets the
 * main looper and the network settle, and reads what a screen shows.
 */
public final class Host {
    public final List<Activity> activities = new ArrayList<>();
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /** Intents the app started for other apps (dialer, installer, settings...). */
    public final List<Intent> external = new ArrayList<>();

    public Activity launch(Class<? extends Activity> cls, Intent intent) {
        open(cls, intent);
        settle();
        return top();
    }

    /** Runs the main looper until the screen stops changing (network answers arrive on it). */
    @SuppressWarnings("unchecked")
    public void settle() {
        String last = null;
        int same = 0;
        for (int i = 0; i < 200 && same < 6; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                Class<?> cls = null;
                try {
                    cls = next.getComponent() == null ? null : Class.forName(next.getComponent().getClassName());
                } catch (ClassNotFoundException ignored) {
                }
                if (cls != null && Activity.class.isAssignableFrom(cls)) {
                    open((Class<? extends Activity>) cls, next);
                } else {
                    external.add(next);
                }
                same = 0;
            }
            String now = top() == null ? "" : top().getClass() + String.join("|", texts(top()));
            same = now.equals(last) ? same + 1 : 0;
            last = now;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void open(Class<? extends Activity> cls, Intent intent) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        activities.add(controller.get());
    }

    /** Closes every activity still open, as the system does when the app's task goes. */
    public void closeAll() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            if (!controllers.get(i).get().isDestroyed()) {
                controllers.get(i).pause().stop().destroy();
            }
        }
    }

    public Activity top() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) {
                return activities.get(i);
            }
        }
        return null;
    }

    /** The texts (and shown pictures) of the views a user sees on the activity's window. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            Drawable d = ((ImageView) view).getDrawable();
            out.add("[picture " + d.getIntrinsicWidth() + "x" + d.getIntrinsicHeight() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
