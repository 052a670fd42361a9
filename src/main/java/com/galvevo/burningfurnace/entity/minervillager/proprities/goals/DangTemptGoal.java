/*
 * Extends the tempt behaviour so that, while a player holds one of the tempt items, a mob that has
 * stood still for 160 ticks with that player farther than 4 units away spawns primed TNT toward
 * them. The overridden method keeps two timers: startTime measures how long navigation has been
 * idle, and lastExplosionTime limits spawns to one per 400 ticks through shouldExplode. spawnTNT
 * reads closestPlayer, so it only works after that field is refreshed in the same call.
 */
package com.galvevo.burningfurnace.entity.minervillager.proprities.goals;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.phys.Vec3;

public class DangTemptGoal extends TemptGoal {
    private Player closestPlayer;
    private long lastExplosionTime = 0;
    private static final int TNT_DISTANCE = 4;
    private static final int TNT_DELAY = 400;
    private static final int IMMOBILITY_DELAY = 160;  // 8 секунд в тиках

    private long startTime = 0;  // Переменная для отслеживания времени

    /**
     * Kept here so shouldFollow can test both of the player's held items against the same
     * ingredient given to the parent.
     */
    private final Ingredient temptItems;

    public DangTemptGoal(PathfinderMob creatureIn, double speedIn, Ingredient temptItemsIn, boolean scaredByPlayerMovementIn) {
        super(creatureIn, speedIn, temptItemsIn, scaredByPlayerMovementIn);
        this.temptItems = temptItemsIn;
    }

    @Override
    public void m_8037_() {
        super.m_8037_();

        // Refreshed on every call, so it may be null; every use below sits behind the null check
        // that follows.
        closestPlayer = this.f_25924_.f_19853_.m_45930_(this.f_25924_, 10);
        long currentTime = this.f_25924_.f_19853_.m_46467_();

        if (closestPlayer != null && isPlayerHoldingTemptItem()) {
            double distance = closestPlayer.m_20270_(this.f_25924_);

            // Проверяем, находится ли игрок на близком расстоянии, чтобы сбросить таймер взрыва
            if (distance <= TNT_DISTANCE) {
                // Coming close clears the cooldown, so shouldExplode passes at its next check once
                // game time exceeds 400; at time 1000, 1000 - 0 > 400.
                lastExplosionTime = 0;
            }

            // Используем встроенную функцию для проверки, стоит ли моб
            if (this.f_25924_.m_21573_().m_26571_()) {
                // Моб стоит на месте, начинаем отсчет таймера неподвижности
                if (startTime == 0) {
                    // Left unchanged while the mob keeps standing, so idle time counts from the
                    // first idle call.
                    startTime = currentTime;  // Устанавливаем время начала
                }

                // Если прошло 160 тиков или больше в неподвижности, запускаем логику взрыва
                if (currentTime - startTime >= IMMOBILITY_DELAY && distance > TNT_DISTANCE && shouldExplode()) {
                    spawnTNT();
                }
            } else {
                // Если моб снова двигается, сбрасываем таймер неподвижности
                startTime = 0;
            }
        }
    }

    private boolean shouldFollow(LivingEntity entity) {
        return this.temptItems.test(entity.m_21205_()) || this.temptItems.test(entity.m_21206_());
    }

    private boolean isPlayerHoldingTemptItem() {
        return shouldFollow(closestPlayer);
    }

    private boolean shouldExplode() {
        long currentTime = this.f_25924_.f_19853_.m_46467_();
        if (currentTime - lastExplosionTime > TNT_DELAY) {
            // Checking and restarting the cooldown happen together; a spawn at 5000 blocks the
            // next one until time 5401.
            lastExplosionTime = currentTime;
            return true;
        }
        return false;
    }

    private void spawnTNT() {
        // Unit vector from the mob toward the player; the TNT goes one unit that way and one unit
        // up, then 0.5 is added on x and z, and it gets no owner.
        Vec3 dir = closestPlayer.m_20182_().m_82546_(this.f_25924_.m_20182_()).m_82541_();
        Vec3 tntVec = this.f_25924_.m_20182_().m_82549_(dir).m_82520_(0, 1, 0);
        PrimedTnt tnt = new PrimedTnt(this.f_25924_.f_19853_, tntVec.f_82479_ + 0.5, tntVec.f_82480_, tntVec.f_82481_ + 0.5, null);
        this.f_25924_.f_19853_.m_7967_(tnt);
    }
}
