package com.galvevo.burningfurnace.blocks.block;

import com.galvevo.burningfurnace.ModConfiguration;
import com.galvevo.burningfurnace.events.SmokerTransformationHandler;
import com.galvevo.burningfurnace.items.PowderAndFuelItems;
import com.galvevo.burningfurnace.util.furnaceutil.FurnaceDefine;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A pan set on a furnace. Over a burning furnace it turns one held input of Item_pairs_cooking_pan
 * into its output, or into burned food powder with the Burned_food_probability_output chance.
 */
public class CookingPanBlock extends Block {
    public CookingPanBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level worldIn, BlockPos pos, Player player, InteractionHand handIn, BlockHitResult hit) {
        ItemStack heldItem = player.m_21120_(handIn);
        Item output = SmokerTransformationHandler.readItemPairs(ModConfiguration.ITEM_ID_PAIRS_COOKING_PAN.get()).get(heldItem.m_41720_());
        // Anything else passes, so an item's own use on the pan (burned food powder) still runs.
        if (output == null || !FurnaceDefine.isBlockBelowBurningFurnace(worldIn, pos)) return InteractionResult.PASS;

        if (!worldIn.f_46443_) {
            heldItem.m_41774_(1);
            if (worldIn.m_213780_().m_188500_() < ModConfiguration.BURNED_FOOD_PROBABILITY.get()) {
                output = PowderAndFuelItems.BURNED_FOOD_POWDER.get();
            }
            worldIn.m_7967_(new ItemEntity(worldIn, pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5, new ItemStack(output)));
        }
        return InteractionResult.SUCCESS;
    }
}
