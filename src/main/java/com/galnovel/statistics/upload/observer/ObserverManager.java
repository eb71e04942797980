/*
 * Process-wide registry that passes a boolean result to every registered listener. Registering a
 * listener that is already present does nothing. The copy-on-write list lets listeners register or
 * unregister, even during notification, without disturbing the loop that is running.
 */
package com.galnovel.statistics.upload.observer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ObserverManager {
    private static final ObserverManager INSTANCE = new ObserverManager();
    private final List<ObserverListener> listeners = new CopyOnWriteArrayList<>();

    public static ObserverManager getInstance() {
        return INSTANCE;
    }

    public void register(ObserverListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegister(ObserverListener listener) {
        listeners.remove(listener);
    }

    public void notifyObserver(boolean isRead) {
        for (ObserverListener listener : listeners) {
            listener.observerNotify(isRead);
        }
    }
}
