/*
 * Runs queued Runnables once an internal tick counter reaches their due tick. Each tick() call
 * advances the counter, then runs and drops every task now due, in the order the tasks were added.
 */
package com.galvevo.burningfurnace.util.generalutil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DelayedTaskScheduler {
    private int currentTick = 0;
    private final List<ScheduledTask> tasks = new ArrayList<>();

    public void scheduleTask(Runnable task, int delayInTicks) {
        // Example: at tick 5, delays 0 and 1 give due ticks 5 and 6, so both run on the next
        // tick().
        tasks.add(new ScheduledTask(task, currentTick + delayInTicks));
    }

    public void tick() {
        currentTick++;
        // A copy is walked, so a task may schedule another while it runs; that one waits for a later tick.
        Iterator<ScheduledTask> iterator = new ArrayList<>(tasks).iterator();
        while (iterator.hasNext()) {
            ScheduledTask task = iterator.next();
            if (currentTick >= task.executeAtTick) {
                task.task.run();
                tasks.remove(task);
            }
        }
    }

    private static class ScheduledTask {
        public Runnable task;
        public int executeAtTick;

        public ScheduledTask(Runnable task, int executeAtTick) {
            this.task = task;
            this.executeAtTick = executeAtTick;
        }
    }
}
