// Stand-in for Minecraft 1.20.1 (particle options), written from the mod's calls.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
