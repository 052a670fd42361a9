// Stand-in for Forge 1.20.1 (event bus), written from the mod's calls.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** An object: its instance methods marked {@link SubscribeEvent}; a class: its static ones. */
    void register(Object target);

    /** The event type is the consumer's parameter type (a lambda or method reference). */
    <T extends Event> void addListener(Consumer<T> consumer);

    /** Runs every listener of the event's type; true when the event was cancelled. */
    boolean post(Event event);
}
