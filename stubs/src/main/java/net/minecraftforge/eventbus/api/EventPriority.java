// Stand-in for Forge 1.20.1 (listener order), written from the mod's calls.
package net.minecraftforge.eventbus.api;

/** Listeners of a higher priority run first. */
public enum EventPriority {
    NORMAL, LOW
}
