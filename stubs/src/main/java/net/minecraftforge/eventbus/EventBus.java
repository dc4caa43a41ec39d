// Stand-in for Forge's mod bus: every listener gets each event posted.
package net.minecraftforge.eventbus;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class EventBus {
    private final List<Consumer<Object>> listeners = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <T> void addListener(Consumer<T> listener) {
        listeners.add((Consumer<Object>) listener);
    }

    /**
     * Ignores the event type, unlike Forge, which delivers only matching events.
     */
    public void post(Object event) { listeners.forEach(listener -> listener.accept(event)); }
}
