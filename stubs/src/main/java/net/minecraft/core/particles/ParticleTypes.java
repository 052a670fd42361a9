// Stand-in for Minecraft 1.20.1 (the vanilla particle types the mod spawns), written from the mod's calls.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only these six vanilla particle types exist in this stub; Minecraft's own ParticleTypes declares
 * many more.
 */
public class ParticleTypes {
    public static final SimpleParticleType f_123744_ = register("smoke", new SimpleParticleType(false));
    public static final SimpleParticleType f_123746_ = register("cloud", new SimpleParticleType(false));
    public static final SimpleParticleType f_123762_ = register("flame", new SimpleParticleType(false));
    public static final SimpleParticleType f_123774_ = register("bubble", new SimpleParticleType(false));
    public static final SimpleParticleType f_123777_ = register("large_smoke", new SimpleParticleType(false));
    public static final SimpleParticleType f_123795_ = register("bubble_column_up", new SimpleParticleType(false));

    private static <T extends ParticleType<?>> T register(String name, T type) {
        ForgeRegistries.PARTICLE_TYPES.register(new ResourceLocation("minecraft", name), type);
        return type;
    }
}
