/*
 * Hands out named MutableLiveData channels from one shared map, creating each on first request and
 * reusing it after. Each channel counts its setValue calls. A non-sticky channel wraps every
 * observer so it forwards a change only once the count rises past its value at observe time, which
 * drops the replay LiveData gives on subscribe.
 */
package com.velvetro.tangmimi.util;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide LiveData channels by name. A channel from withViscosity is sticky (a new observer gets
 * the last value); one from with hands an observer only the values set after it started
 * observing.
 */
public class LiveDataBus {

    private static final LiveDataBus INSTANCE = new LiveDataBus();
    private final Map<String, BusLiveData<?>> channels = new HashMap<>();

    public static LiveDataBus getInstance() {
        return INSTANCE;
    }

    /**
     * type only fixes T for the caller; it is not checked against the stored channel.
     */
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        return channel(key, false);
    }

    public synchronized <T> MutableLiveData<T> withViscosity(String key, Class<T> type) {
        return channel(key, true);
    }

    @SuppressWarnings("unchecked")
    private <T> BusLiveData<T> channel(String key, boolean sticky) {
        BusLiveData<?> live = channels.get(key);
        // Stickiness is set by whichever method first asks for a key; later calls through the
        // other method get the same channel unchanged.
        if (live == null) {
            live = new BusLiveData<T>(sticky);
            channels.put(key, live);
        }
        return (BusLiveData<T>) live;
    }

    private static class BusLiveData<T> extends MutableLiveData<T> {
        private final boolean sticky;
        private int version;

        BusLiveData(boolean sticky) {
            this.sticky = sticky;
        }

        @Override
        public void setValue(T value) {
            version++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            if (sticky) {
                super.observe(owner, observer);
                return;
            }
            final int startVersion = version;
            super.observe(owner, new Observer<T>() {
                private int seen = startVersion;

                @Override
                public void onChanged(T t) {
                    // Example: version is 3 when observe runs, so the replay of value 3 is
                    // skipped; the next setValue makes it 4, and that value is delivered.
                    if (version > seen) {
                        seen = version;
                        observer.onChanged(t);
                    }
                }
            });
        }
    }
}
