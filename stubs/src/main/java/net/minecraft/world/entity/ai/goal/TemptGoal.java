// Stand-in for Minecraft 1.20.1 (a mob follows a player holding a tempting item), written from the mod's calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import javax.annotation.Nullable;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.Ingredient;

public class TemptGoal extends Goal {
    protected final PathfinderMob f_25924_;
    private final double speedModifier;
    @Nullable
    protected Player f_25925_;
    private int calmDown;
    private final Ingredient items;

    /**
     * canScare is ignored, so the mob never backs off from a nearby player who moves or turns,
     * unlike Minecraft when it is true.
     */
    public TemptGoal(PathfinderMob mob, double speedModifier, Ingredient items, boolean canScare) {
        this.f_25924_ = mob;
        this.speedModifier = speedModifier;
        this.items = items;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (calmDown > 0) {
            --calmDown;
            return false;
        }
        f_25925_ = null;
        double best = 100.0;
        for (Player player : f_25924_.m_9236_().m_6907_()) {
            double distance = player.m_20280_(f_25924_);
            if (distance < best && !player.m_5833_() && player.m_6084_()
                    && (items.test(player.m_21205_()) || items.test(player.m_21206_()))) {
                best = distance;
                f_25925_ = player;
            }
        }
        return f_25925_ != null;
    }

    @Override
    public void m_8041_() {
        f_25925_ = null;
        f_25924_.m_21573_().m_26573_();
        calmDown = m_186073_(100);
    }

    @Override
    public void m_8037_() {
        f_25924_.m_21391_(f_25925_, 30.0F, 30.0F);
        if (f_25924_.m_20280_(f_25925_) < 6.25) {
            f_25924_.m_21573_().m_26573_();
        } else {
            f_25924_.m_21573_().m_5624_(f_25925_, speedModifier);
        }
    }
}
