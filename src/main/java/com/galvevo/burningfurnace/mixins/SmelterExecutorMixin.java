/*
 * Hooks the start of the furnace block's use handler so that, when the level's f_46443_ flag is
 * false and the flint-and-steel option is on, clicking a furnace with that item sets the
 * player-ignited flag on its block entity through IIgnitable, uses up one point of the item's
 * durability and plays a sound. SmelterManagerMixin's canBurn hook reads that flag, so while the
 * option is enabled this click is what lets a furnace cook. The callback never cancels or sets a
 * return value, so the normal use behaviour still runs afterward.
 */
package com.galvevo.burningfurnace.mixins;

import com.galvevo.burningfurnace.ModConfiguration;
import com.galvevo.burningfurnace.util.furnaceutil.IIgnitable;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractFurnaceBlock.class)
public abstract class SmelterExecutorMixin {

    @Inject(method = "use", at = @At("HEAD"), cancellable = true)
    private void onPlayerInteract(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit, CallbackInfoReturnable<InteractionResult> cir) {
        // Check if the configuration for this feature is enabled
        if (!world.f_46443_ && ModConfiguration.FLINT_AND_STEEL_FURNACE_EXECUTOR.get()) {

            ItemStack heldItem = player.m_21120_(hand);
            // Items are shared singleton instances, so comparing by reference against the Items
            // constant is enough.
            if (heldItem.m_41720_() == Items.f_42409_) {  // Flint and Steel check
                // The cast through Object only satisfies the compiler inside a mixin. If no block
                // entity is found at pos, the instanceof test fails and nothing is flagged,
                // damaged or played.
                AbstractFurnaceBlockEntity tile = (AbstractFurnaceBlockEntity) (Object) world.m_7702_(pos);
                if (tile instanceof IIgnitable) {
                    ((IIgnitable) tile).setIgnitedByPlayer(true);

                    // Damage the flint and steel
                    heldItem.m_41622_(1, player, (playerEntity) -> {
                        // The callback is given the same hand the stack was taken from, so its
                        // effect applies to that hand.
                        playerEntity.m_21190_(hand);
                    });

                    // Play fire sound effect
                    world.m_5594_(null, pos, SoundEvents.f_11942_, SoundSource.BLOCKS, 1.0F, world.f_46441_.m_188501_() + 0.8F);
                }
            }
        }
    }
}
