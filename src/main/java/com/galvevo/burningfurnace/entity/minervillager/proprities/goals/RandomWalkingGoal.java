/*
 * Replaces how the stroll target is chosen: up to 20 times it picks a random horizontal offset
 * from the mob and returns the first target whose built path is non-null and passes the path's own
 * check, falling back to the parent's choice otherwise.
 */
package com.galvevo.burningfurnace.entity.minervillager.proprities.goals;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public class RandomWalkingGoal extends RandomStrollGoal {

    public RandomWalkingGoal(PathfinderMob creature, double speedIn) {
        super(creature, speedIn);
    }

    @Override
    protected Vec3 m_7037_() {
        for (int i = 0; i < 20; ++i) {
            // Генерируем случайное направление
            Vec3 randomDirection = new Vec3((this.f_25725_.m_217043_().m_188500_() - 0.5) * 2.0D, 0.0D, (this.f_25725_.m_217043_().m_188500_() - 0.5) * 2.0D);
            // Each component is in [-1, 1), so after scaling by 10 the target lies up to 10 units
            // away on each axis, at the mob's own height.
            Vec3 targetPosition = this.f_25725_.m_20182_().m_82549_(randomDirection.m_82490_(10.0D));

            // Проверяем, доступна ли цель для навигации
            PathNavigation navigator = this.f_25725_.m_21573_();
            // Every try runs a fresh path search, so one call may run up to 20.
            Path path = navigator.m_7864_(BlockPos.m_274561_(targetPosition.f_82479_, targetPosition.f_82480_, targetPosition.f_82481_), 0);

            // Если путь существует (т.е. цель достижима), возвращаем эту позицию
            if (path != null && path.m_77403_()) {
                return targetPosition;
            }
        }
        // Если не удалось найти доступную цель, возвращаем стандартное значение
        return super.m_7037_();
    }
}
