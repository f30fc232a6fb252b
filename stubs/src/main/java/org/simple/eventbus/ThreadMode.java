// Stand-in for AndroidEventBus (org.simple.eventbus.ThreadMode): the delivery threads of a subscriber.
package org.simple.eventbus;

public enum ThreadMode {
    MAIN, POST, ASYNC
}
