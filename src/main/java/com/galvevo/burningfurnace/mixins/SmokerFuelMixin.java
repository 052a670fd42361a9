/*
 * Hooks the start of every AbstractFurnaceBlockEntity server tick so that a neighbouring generator
 * can take over a smoker's tick. The handler does nothing unless
 * ModConfiguration.SMOKER_TRANSFORMATION_HANDLER is enabled, and it only handles SmokerBlockEntity
 * instances. When a neighbour with a GeneratorBlockEntity is found, the smoker's litTime is
 * written through the AbstractFurnaceTileEntity accessor, the block's f_48684_ state property is
 * set to match the generator's fuel, and the vanilla tick is cancelled. Otherwise the vanilla tick
 * runs unchanged.
 */
package com.galvevo.burningfurnace.mixins;

import com.galvevo.burningfurnace.ModConfiguration;
import com.galvevo.burningfurnace.blocks.blockentities.GeneratorBlockEntity;
import com.galvevo.burningfurnace.blocks.block.GeneratorBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SmokerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The Class SmokerFuelMixin.
 */
@Mixin(AbstractFurnaceBlockEntity.class)
public abstract class SmokerFuelMixin {


    /**
     * Server tick.
     *
     * @param world the world
     * @param pos the pos
     * @param state the state
     * @param blockEntity the block entity
     * @param ci the ci
     */
    @Inject(
            method = "serverTick",
            at = @At("HEAD"),
            cancellable = true
    )
    private static void serverTick (Level world, BlockPos pos, BlockState state, AbstractFurnaceBlockEntity blockEntity, CallbackInfo ci) {
        // With the setting off, the method returns before any checks and never cancels, so vanilla
        // ticking is left as it is for all furnace types.
        if(!ModConfiguration.SMOKER_TRANSFORMATION_HANDLER.get()) { return; }
        // The pattern binding gives the smoker variable used for the accessor cast below. Other
        // furnace subtypes skip the scan entirely.
        if (blockEntity instanceof SmokerBlockEntity smoker) {

            // The first horizontal neighbour with a GeneratorBlockEntity decides this tick. A
            // GeneratorBlock lacking that entity lets the scan continue.
            for (Direction direction : Direction.Plane.HORIZONTAL) {
                BlockPos neighborPos = pos.m_121955_(direction.m_122436_());
                BlockState neighborState = world.m_8055_(neighborPos);
                Block neighborBlock = neighborState.m_60734_();

                if (neighborBlock instanceof GeneratorBlock) {
                    BlockEntity tileEntity = world.m_7702_(neighborPos);
                    if (tileEntity instanceof GeneratorBlockEntity generator) {
                        // The cast to AbstractFurnaceTileEntity relies on Mixin applying that
                        // accessor to AbstractFurnaceBlockEntity. litTime is set to 1 on each tick
                        // that the generator has fuel.
                        if (generator.hasFuel()) {
                            ((AbstractFurnaceTileEntity) smoker).setBurnTime(1);
                            // The state at pos is read again from the world rather than taken from
                            // the state parameter, and it is only written when f_46443_ is false.
                            if (!world.f_46443_) {
                                BlockState currentState = world.m_8055_(pos);
                                world.m_46597_(pos, currentState.m_61124_(AbstractFurnaceBlock.f_48684_, true));
                            }
                        } else {
                            if (!world.f_46443_) {
                                BlockState currentState = world.m_8055_(pos);
                                world.m_46597_(pos, currentState.m_61124_(AbstractFurnaceBlock.f_48684_, false));
                            }
                        }
                        // Cancelling happens in both the fuelled and unfuelled branches, so a
                        // smoker next to a generator never runs the vanilla tick. Only when no
                        // neighbour qualifies does the loop finish and vanilla proceed.
                        ci.cancel(); // Cancel further vanilla behavior
                        return;
                    }
                }
            }
        }
    }
}
