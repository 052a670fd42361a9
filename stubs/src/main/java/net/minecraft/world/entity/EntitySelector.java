// Stand-in for Minecraft 1.20.1 (the common entity filters), written from the mod's calls.
package net.minecraft.world.entity;

import java.util.function.Predicate;

public final class EntitySelector {
    /** ENTITY_STILL_ALIVE: the entity is alive. */
    public static final Predicate<Entity> f_20402_ = Entity::m_6084_;

    private EntitySelector() {}
}
