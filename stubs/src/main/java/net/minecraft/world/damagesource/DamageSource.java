// Stand-in for Minecraft 1.20.1 (one cause of damage), written from the mod's calls.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final ResourceKey<DamageType> key;
    private final DamageType type;
    @Nullable
    private final Entity directEntity;
    @Nullable
    private final Entity causingEntity;

    public DamageSource(ResourceKey<DamageType> key, DamageType type, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this.key = key;
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    /** type. */
    public DamageType m_269415_() {
        return type;
    }

    /** is(ResourceKey). */
    public boolean m_276093_(ResourceKey<DamageType> key) {
        return this.key == key;
    }

    /** getMsgId. */
    public String m_19385_() {
        return type.msgId();
    }

    /** getEntity: the entity that caused it. */
    @Nullable
    public Entity m_7639_() {
        return causingEntity;
    }

    /** getDirectEntity. */
    @Nullable
    public Entity m_7640_() {
        return directEntity;
    }

    @Override
    public String toString() {
        return "DamageSource (" + key.m_135782_() + ")";
    }
}
