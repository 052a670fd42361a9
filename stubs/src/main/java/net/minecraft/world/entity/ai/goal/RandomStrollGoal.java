// Stand-in for Minecraft 1.20.1 (a mob now and then walks to a random spot), written from the mod's calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public class RandomStrollGoal extends Goal {
    protected final PathfinderMob f_25725_;
    protected double f_25726_;
    protected double f_25727_;
    protected double f_25728_;
    protected final double f_25729_;
    protected int f_25730_;

    public RandomStrollGoal(PathfinderMob mob, double speedModifier) {
        this(mob, speedModifier, 120);
    }

    public RandomStrollGoal(PathfinderMob mob, double speedModifier, int interval) {
        this.f_25725_ = mob;
        this.f_25729_ = speedModifier;
        this.f_25730_ = interval;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        if (f_25725_.m_217043_().m_188503_(m_186073_(f_25730_)) != 0) {
            return false;
        }
        Vec3 target = m_7037_();
        if (target == null) {
            return false;
        }
        f_25726_ = target.f_82479_;
        f_25727_ = target.f_82480_;
        f_25728_ = target.f_82481_;
        return true;
    }

    @Nullable
    protected Vec3 m_7037_() {
        for (int i = 0; i < 10; i++) {
            // Takes the first of ten random spots, up to 10 blocks out and 1 up or down, that has
            // a reachable path; Minecraft reaches 7 up or down and weighs spots by walk value.
            BlockPos pos = f_25725_.m_20183_().m_7918_(f_25725_.m_217043_().m_188503_(21) - 10, f_25725_.m_217043_().m_188503_(3) - 1,
                    f_25725_.m_217043_().m_188503_(21) - 10);
            Path path = f_25725_.m_21573_().m_7864_(pos, 0);
            if (path != null && path.m_77403_()) {
                return Vec3.m_82539_(pos);
            }
        }
        return null;
    }

    @Override
    public boolean m_8045_() {
        return !f_25725_.m_21573_().m_26571_();
    }

    @Override
    public void m_8056_() {
        f_25725_.m_21573_().m_26519_(f_25726_, f_25727_, f_25728_, f_25729_);
    }

    @Override
    public void m_8041_() {
        f_25725_.m_21573_().m_26573_();
    }
}
