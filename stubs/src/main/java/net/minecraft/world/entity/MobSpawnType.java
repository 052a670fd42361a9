// Stand-in for Minecraft 1.20.1 (why an entity spawned), written from the mod's calls.
package net.minecraft.world.entity;

public enum MobSpawnType {
    EVENT, SPAWN_EGG
}
