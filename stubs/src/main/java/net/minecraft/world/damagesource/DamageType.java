// Stand-in for Minecraft 1.20.1 (a kind of damage, read from data), written from the mod's calls.
package net.minecraft.world.damagesource;

public record DamageType(String msgId, float exhaustion) {
}
