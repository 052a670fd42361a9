// Stand-in for Minecraft 1.20.1 (where a look or click lands), written from the mod's calls.
package net.minecraft.world.phys;

public abstract class HitResult {
    protected final Vec3 f_82445_;

    protected HitResult(Vec3 location) { this.f_82445_ = location; }
}
