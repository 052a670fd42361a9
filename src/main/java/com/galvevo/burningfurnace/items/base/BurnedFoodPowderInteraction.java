/*
 * Defines an item that, when used on a CookingPanBlock that FurnaceDefine reports as above a
 * burning furnace, acts on the held stack and plays out an effect. The effect is 50 particles, one
 * dropped item entity and two sounds. It also reports a fixed burn time. The use handler returns
 * SUCCESS only in that case; every other path returns FAIL.
 */
package com.galvevo.burningfurnace.items.base;

import com.galvevo.burningfurnace.blocks.block.CookingPanBlock;
import com.galvevo.burningfurnace.util.furnaceutil.FurnaceDefine;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.extensions.IForgeItem;

public class BurnedFoodPowderInteraction extends Item implements IForgeItem {

    /**
     * Fixed per instance; PowderAndFuelItems builds this item with 440.
     */
    private final int burnTime; // 成员变量

    public BurnedFoodPowderInteraction(Properties properties, int burnTime) {
        super(properties);
        this.burnTime = burnTime;
    }

    /**
     * Reads the level, clicked position, block state and player from the context, then takes the
     * stack from the player's hand named by the context. It fails on a null player, then on a true
     * m_6144_, then on a block that doesn't qualify.
     */
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level world = context.m_43725_();
        // The level's own source: the client and server levels each draw from theirs on their thread.
        RandomSource random = world.f_46441_;
        BlockPos pos = context.m_8083_();
        BlockState state = world.m_8055_(pos);
        Player player = context.m_43723_();

        if (player == null) return InteractionResult.FAIL;
        InteractionHand hand = context.m_43724_();
        ItemStack stack = player.m_21120_(hand);

        if (player.m_6144_()) return InteractionResult.FAIL;

        if (state.m_60734_() instanceof CookingPanBlock && FurnaceDefine.isBlockBelowBurningFurnace(world, pos)) {
            stack.m_41774_(1);
            player.m_36335_().m_41524_(this, 20);

            for (int i = 0; i < 50; i++) {
                // Each particle is centered on the block and spread by a draw scaled by 1.2 and
                // shifted by 0.6; a draw of 0.25 gives offsetX -0.3, so x = block x + 0.2.
                double offsetX = (random.m_188500_() * 1.2) - 0.6;
                double offsetZ = (random.m_188500_() * 1.2) - 0.6;
                double motionX = (random.m_188500_() * 0.1) - 0.05;
                double motionY = random.m_188500_() * 0.2;
                double motionZ = (random.m_188500_() * 0.1) - 0.05;
                double yPos = pos.m_123342_() + random.m_188500_() * 0.5;
                world.m_7106_(ParticleTypes.f_123777_,
                        pos.m_123341_() + 0.5 + offsetX, yPos, pos.m_123343_() + 0.5 + offsetZ,
                        motionX, motionY, motionZ);
            }

            ItemStack boneMeal = new ItemStack(Items.f_42499_);
            // The item entity appears at the horizontal center, one block above the clicked
            // position.
            ItemEntity boneMealEntity = new ItemEntity(world, pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5, boneMeal);
            world.m_7967_(boneMealEntity);
            // A draw of 0.5 gives a pitch of 0.5*0.4+0.8 = 1.0 here and 0.5*0.2+0.9 = 1.0 for the
            // second sound.
            world.m_5594_(null, pos, SoundEvents.f_11752_, SoundSource.NEUTRAL, 0.5F, random.m_188501_() * 0.4F + 0.8F);
            world.m_5594_(null, pos, SoundEvents.f_12350_, SoundSource.BLOCKS, 0.3F, random.m_188501_() * 0.2F + 0.9F);

            return InteractionResult.SUCCESS;
        }
        return InteractionResult.FAIL;
    }

    /**
     * Every stack burns in a furnace for the burn time given to the constructor.
     */
    @Override
    public int getBurnTime(ItemStack itemStack, @Nullable RecipeType<?> recipeType) {
        return burnTime;
    }
}
