// Stand-in for Minecraft 1.20.1 (a particle type), written from the mod's calls.
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
    protected ParticleType(boolean overrideLimiter) {
    }
}
