// Stand-in for Minecraft 1.20.1 (an entity driven by goals and a navigation), written from the mod's calls.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    protected PathNavigation f_21344_;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21344_ = m_6037_(level);
        if (level != null && !level.f_46443_) {
            m_8099_();
        }
    }

    protected void m_8099_() {
    }

    protected PathNavigation m_6037_(Level level) {
        return new PathNavigation(this, level);
    }

    public PathNavigation m_21573_() {
        return f_21344_;
    }

    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0);
    }

    @Override
    public void m_8107_() {
        if (!f_19853_.f_46443_ && !m_21224_()) {
            f_21345_.m_25373_();
            f_21344_.m_7638_();
        }
        super.m_8107_();
    }

    /**
     * Turns only the yaw, straight to the target, and ignores both limits, unlike Minecraft, which
     * turns yaw and pitch by at most those limits.
     */
    public void m_21391_(Entity target, float maxYRotIncrease, float maxXRotIncrease) {
        double dx = target.m_20185_() - m_20185_();
        double dz = target.m_20189_() - m_20189_();
        if (dx * dx + dz * dz > 1.0E-6) {
            m_146922_((float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0));
        }
    }
}
