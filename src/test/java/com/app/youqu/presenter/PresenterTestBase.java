/*
 * Base for presenter tests that skip the screens. view(type) builds a dynamic proxy for a view
 * interface, which answers a few framework calls itself and records every other callback in calls.
 * await(name) then waits for that callback, or for onError, and hands back what it recorded.
 */
package com.app.youqu.presenter;

import com.app.youqu.AppTestBase;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ScopeProvider;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertFalse;

/** Drives a presenter with a bare view that keeps the argument of each callback it gets. */
public abstract class PresenterTestBase extends AppTestBase {
    /**
     * Keyed by method name: a second call of the same callback overwrites the first until it is
     * awaited.
     */
    private final Map<String, Object> calls = new HashMap<>();

    protected <V> V view(Class<V> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "bindAutoDispose":
                    // An unbound scope means presenter subscriptions are never disposed by any
                    // lifecycle.
                    return AutoDispose.autoDisposable(ScopeProvider.UNBOUND);
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "equals":
                    // Identity equality and hash code keep each proxy distinct in collections.
                    return proxy == args[0];
                case "toString":
                    return type.getSimpleName();
                default:
                    // Only the first argument is kept; a callback without arguments stores its own
                    // name, so the key still has a value.
                    calls.put(method.getName(), args == null ? method.getName() : args[0]);
                    return null;
            }
        }));
    }

    /** Waits for the view's callback and returns what it was given. */
    @SuppressWarnings("unchecked")
    protected <T> T await(String callback) {
        // onError also ends the wait, so a failed request fails the test at once instead of timing
        // out.
        waitFor(() -> calls.containsKey(callback) || calls.containsKey("onError"));
        assertFalse("request failed: " + calls.get("onError"), calls.containsKey("onError"));
        // The entry is removed so the same callback can be awaited again later.
        return (T) calls.remove(callback);
    }
}
