/*
 * Owns one shared DelayedTaskScheduler and advances it from server ticks; callers reach it through
 * the static getter.
 */
package com.galvevo.burningfurnace.util.generalutil;

import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class TickHandler {
    private static final DelayedTaskScheduler delayedTaskScheduler = new DelayedTaskScheduler();

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Each server tick posts both a START and an END event, so this check advances the
        // scheduler once per tick.
        if (event.phase == TickEvent.Phase.START) {
            delayedTaskScheduler.tick();
        }
    }

    public static DelayedTaskScheduler getDelayedTaskScheduler() {
        return delayedTaskScheduler;
    }
}
