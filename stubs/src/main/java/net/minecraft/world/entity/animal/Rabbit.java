// Stand-in for Minecraft 1.20.1 (the rabbit: an animal that drops raw rabbit), written from the mod's calls.
package net.minecraft.world.entity.animal;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Rabbit extends Animal {
    public Rabbit(EntityType<? extends Rabbit> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_7625_(DamageSource source, boolean hitByPlayer) {
        m_19983_(new ItemStack(Items.f_42697_, 1));
    }
}
