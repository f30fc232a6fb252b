// Stand-in for AndroidEventBus (org.simple.eventbus.EventBus): only the members this app calls; delivery by tag and parameter type.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    private static final EventBus DEFAULT = new EventBus();

    private final List<Subscription> mSubscriptions = new CopyOnWriteArrayList<>();
    private Handler mMainHandler;

    private static final class Subscription {
        final Object subscriber;
        final Method method;
        final Class<?> type;
        final String tag;

        Subscription(Object subscriber, Method method, Class<?> type, Subscriber annotation) {
            this.subscriber = subscriber;
            this.method = method;
            this.type = type;
            this.tag = annotation.tag();
        }
    }

    public static EventBus getDefault() {
        return DEFAULT;
    }

    /** Records every @Subscriber method with one parameter of the object's class and its app superclasses. */
    public void register(Object subscriber) {
        if (subscriber == null || isRegistered(subscriber)) {
            return;
        }
        for (Class<?> cls = subscriber.getClass(); cls != null; cls = cls.getSuperclass()) {
            String name = cls.getName();
            if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.") || name.startsWith("androidx.")) {
                break;
            }
            for (Method method : cls.getDeclaredMethods()) {
                Subscriber annotation = method.getAnnotation(Subscriber.class);
                if (annotation != null && method.getParameterTypes().length == 1) {
                    method.setAccessible(true);
                    mSubscriptions.add(new Subscription(subscriber, method, box(method.getParameterTypes()[0]), annotation));
                }
            }
        }
    }

    public void unregister(Object subscriber) {
        for (Subscription s : mSubscriptions) {
            if (s.subscriber == subscriber) {
                mSubscriptions.remove(s);
            }
        }
    }

    private boolean isRegistered(Object subscriber) {
        for (Subscription s : mSubscriptions) {
            if (s.subscriber == subscriber) {
                return true;
            }
        }
        return false;
    }

    public void post(Object event, String tag) {
        if (event == null) {
            return;
        }
        for (Subscription s : mSubscriptions) {
            if (s.tag.equals(tag) && s.type.isAssignableFrom(event.getClass())) {
                deliver(s, event);
            }
        }
    }

    private void deliver(Subscription s, Object event) {
        Runnable call = () -> {
            if (!mSubscriptions.contains(s)) {
                return;
            }
            try {
                s.method.invoke(s.subscriber, event);
            } catch (InvocationTargetException e) {
                e.getCause().printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        };
        // Every delivery runs on the main thread here, because this stub's annotation has no mode;
        // AndroidEventBus's POST and ASYNC thread modes do not exist here.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            call.run();
        } else {
            synchronized (this) {
                if (mMainHandler == null) {
                    mMainHandler = new Handler(Looper.getMainLooper());
                }
            }
            mMainHandler.post(call);
        }
    }

    /** The subscribers' primitive parameters are int and boolean. */
    private static Class<?> box(Class<?> type) {
        return type == int.class ? Integer.class : type == boolean.class ? Boolean.class : type;
    }
}
