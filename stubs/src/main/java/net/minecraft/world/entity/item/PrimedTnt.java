// Stand-in for Minecraft 1.20.1 (lit TNT that explodes when its fuse runs out), written from the mod's calls.
package net.minecraft.world.entity.item;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class PrimedTnt extends Entity {
    private int fuse = 80;

    public PrimedTnt(EntityType<? extends PrimedTnt> type, Level level) {
        super(type, level);
    }

    /**
     * Drops the owner and starts the TNT at rest, while Minecraft keeps the owner and tosses the
     * TNT up in a random direction.
     */
    public PrimedTnt(Level level, double x, double y, double z, @Nullable LivingEntity owner) {
        this(EntityType.TNT, level);
        m_6034_(x, y, z);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 motion = m_20184_();
        m_20334_(motion.f_82479_, motion.f_82480_ - 0.04, motion.f_82481_);
        moveBy(m_20184_());
        motion = m_20184_().m_82490_(0.98);
        m_20256_(m_20096_() ? motion.m_82542_(0.7, -0.5, 0.7) : motion);
        if (--fuse <= 0) {
            m_146870_();
            if (!m_9236_().f_46443_) {
                m_9236_().m_46511_(this, m_20185_(), m_20186_() + 0.0625, m_20189_(), 4.0F, Explosion.BlockInteraction.DESTROY);
            }
        }
    }
}
