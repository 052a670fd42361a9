// Stand-in for Forge 1.20.1 (setup event with queued work), written from the mod's calls.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

/** Work queued by a listener runs on the main thread once every listener has run. */
public class ParallelDispatchEvent extends Event {
    private final List<Runnable> queued = new ArrayList<>();
    private final List<CompletableFuture<Void>> futures = new ArrayList<>();

    public CompletableFuture<Void> enqueueWork(Runnable work) {
        CompletableFuture<Void> future = new CompletableFuture<>();
        queued.add(work);
        futures.add(future);
        return future;
    }

    /** Called by the loader after the event was posted. */
    public void runQueuedWork() {
        for (int i = 0; i < queued.size(); i++) {
            queued.get(i).run();
            futures.get(i).complete(null);
        }
        queued.clear();
        futures.clear();
    }
}
