// Stand-in for Minecraft 1.20.1 (a mob now and then looks at a nearby entity), written from the mod's calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
    protected final Mob f_25512_;
    @Nullable
    protected LivingEntity f_25513_;
    protected final float f_25514_;
    private int lookTime;
    protected final Class<? extends LivingEntity> f_25516_;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
        this.f_25512_ = mob;
        this.f_25516_ = lookAtType;
        this.f_25514_ = lookDistance;
        m_7021_(EnumSet.of(Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // Ignores the mob's attack target, which Minecraft looks at before any nearby entity.
        if (f_25512_.m_217043_().m_188501_() >= 0.02F) {
            return false;
        }
        f_25513_ = null;
        double best = f_25514_ * f_25514_;
        for (LivingEntity entity : f_25512_.m_9236_().m_45976_(f_25516_, f_25512_.m_20191_().m_82377_(f_25514_, 3.0, f_25514_))) {
            if (entity != f_25512_ && entity.m_20280_(f_25512_) <= best) {
                best = entity.m_20280_(f_25512_);
                f_25513_ = entity;
            }
        }
        return f_25513_ != null;
    }

    @Override
    public boolean m_8045_() {
        return f_25513_ != null && f_25513_.m_6084_() && f_25512_.m_20280_(f_25513_) <= f_25514_ * f_25514_ && lookTime > 0;
    }

    @Override
    public void m_8056_() {
        lookTime = 40 + f_25512_.m_217043_().m_188503_(40);
    }

    @Override
    public void m_8041_() {
        f_25513_ = null;
    }

    @Override
    public void m_8037_() {
        // Turns the body yaw at once, while Minecraft only aims the head through the look control.
        f_25512_.m_21391_(f_25513_, 10.0F, 10.0F);
        --lookTime;
    }
}
