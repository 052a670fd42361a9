// Stand-in for Minecraft 1.20.1 (one cause of damage), written from the mod's calls.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;

public class DamageSource {
    private final ResourceKey<DamageType> key;
    private final DamageType type;

    public DamageSource(ResourceKey<DamageType> key, DamageType type) {
        this.key = key;
        this.type = type;
    }

    public boolean m_276093_(ResourceKey<DamageType> key) {
        return this.key == key;
    }

    @Override
    public String toString() {
        return "DamageSource (" + key.m_135782_() + ")";
    }
}
