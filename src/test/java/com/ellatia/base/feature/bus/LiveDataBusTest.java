/*
 * Tests the keyed event bus against a hand-driven lifecycle owner. Each observer hears only its
 * own key. A plain observer misses events posted before it joined, a sticky one receives the last
 * of them, and an observeForever observer hears events until it is removed. An inactive owner
 * receives only the latest value once it starts, and none after it is destroyed.
 */
package com.ellatia.base.feature.bus;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.Observer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the bus delivers to whom.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveDataBusTest {

    /**
     * A LifecycleOwner whose state the test sets directly through its registry, with no activity
     * involved.
     */
    private static class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void observersHearOnlyTheirKeyAndOnlyLaterEventsUnlessSticky() {
        List<Object> plain = new ArrayList<>();
        List<Object> sticky = new ArrayList<>();
        List<Object> forever = new ArrayList<>();
        List<Object> otherKey = new ArrayList<>();
        Owner owner = new Owner();
        // RESUMED makes observers registered with this owner active at once.
        owner.registry.setCurrentState(Lifecycle.State.RESUMED);

        // Posted before any observer exists on this key.
        LiveDataBus.get().with("test_tab").post(1);
        LiveDataBus.get().with("test_tab").observe(owner, plain::add);
        // get("test_tab") reaches the same channel as get().with("test_tab"), as the sticky
        // observer receives 1 together with the later events.
        LiveDataBus.get("test_tab").observeSticky(owner, sticky::add);
        Observer<Integer> foreverObserver = forever::add;
        // observeForever has no owner, so it stays active whatever the lifecycle until it is
        // removed.
        LiveDataBus.get().with("test_tab", Integer.class).observeForever(foreverObserver);
        LiveDataBus.get().with("test_other").observe(owner, otherKey::add);

        // Posted on the main thread and delivered before the next line, with no looper idling.
        LiveDataBus.get().with("test_tab").post(2);
        LiveDataBus.get().with("test_tab", Integer.class).removeObserver(foreverObserver);
        LiveDataBus.get().with("test_tab").post(3);

        assertEquals(List.of(2, 3), plain);
        assertEquals(List.of(1, 2, 3), sticky);
        assertEquals(List.of(2), forever);
        // Nothing was posted under "test_other".
        assertEquals(List.of(), otherKey);
    }

    @Test
    public void stoppedOwnerGetsTheLatestEventWhenStartedAndPostsFromOtherThreadsArrive() throws Exception {
        List<Object> received = new ArrayList<>();
        Owner owner = new Owner();
        // CREATED is below STARTED, so this observer is registered but inactive.
        owner.registry.setCurrentState(Lifecycle.State.CREATED);
        LiveDataBus.get().with("test_refresh").observe(owner, received::add);

        // A post from another thread reaches the main thread through the main looper.
        Thread poster = new Thread(() -> LiveDataBus.get().with("test_refresh").post("a"));
        poster.start();
        poster.join();
        // Idling delivers "a" to the bus; the owner is still inactive, so the observer gets
        // nothing.
        shadowOf(Looper.getMainLooper()).idle();
        LiveDataBus.get().with("test_refresh").post("b");
        assertEquals(List.of(), received);

        owner.registry.setCurrentState(Lifecycle.State.STARTED);
        // Becoming STARTED delivers only the latest value, so "a", overwritten by "b", is never
        // heard.
        assertEquals(List.of("b"), received);

        // DESTROYED removes the observer, so "c" does not reach it.
        owner.registry.setCurrentState(Lifecycle.State.DESTROYED);
        LiveDataBus.get().with("test_refresh").post("c");
        assertEquals(List.of("b"), received);
    }
}
