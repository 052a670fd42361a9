// Stand-in for Minecraft 1.20.1 (the attributes of each living entity type), written from the mod's calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();
    private static final AttributeSupplier PLAYER = LivingEntity.m_21183_().m_22268_(Attributes.f_22279_, 0.1).m_22265_();
    private static final AttributeSupplier MOB = Mob.m_21552_().m_22268_(Attributes.f_22276_, 10.0).m_22268_(Attributes.f_22279_, 0.25).m_22265_();

    public static AttributeSupplier m_22297_(EntityType<?> type) {
        AttributeSupplier supplier = SUPPLIERS.get(type);
        if (supplier != null) {
            return supplier;
        }
        if (type == EntityType.PLAYER) {
            return PLAYER;
        }
        // All six types share 10 health and 0.25 speed, while in Minecraft each type has its own
        // values, such as 4 health for chickens.
        if (type == EntityType.COW || type == EntityType.PIG || type == EntityType.SHEEP || type == EntityType.CHICKEN || type == EntityType.RABBIT || type == EntityType.ZOMBIE) {
            return MOB;
        }
        throw new IllegalStateException("No attributes registered for " + type);
    }

    public static void put(EntityType<?> type, AttributeSupplier supplier) {
        SUPPLIERS.put(type, supplier);
    }
}
