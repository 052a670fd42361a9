/*
 * Hooks the start of every AbstractFurnaceBlockEntity server tick so that a neighbouring generator
 * can take over a blast furnace's tick. Only BlastFurnaceBlockEntity instances are handled, and
 * other furnace types fall through to the vanilla tick untouched. When a qualifying neighbour is
 * found, the furnace's litTime is written through the AbstractFurnaceTileEntity accessor, the
 * furnace block's f_48684_ state property is set to match the generator's fuel, and the vanilla
 * tick is cancelled. No configuration flag is checked here.
 */
package com.galvevo.burningfurnace.mixins;

import com.galvevo.burningfurnace.blocks.blockentities.GeneratorBlockEntity;
import com.galvevo.burningfurnace.blocks.block.GeneratorBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.BlastFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractFurnaceBlockEntity.class)
public abstract class BlastFurnaceFuelMixin  {

    /**
     * The injection is cancellable and sits at HEAD, so this handler can stop the whole vanilla
     * serverTick before any of its work runs. Because it targets the shared base class, it fires
     * for every furnace subtype.
     */
    @Inject(
            method = "serverTick",
            at = @At("HEAD"),
            cancellable = true
    )
    private static void serverTick (Level world, BlockPos pos, BlockState state, AbstractFurnaceBlockEntity blockEntity, CallbackInfo ci) {
        // Any other furnace subtype returns here without cancelling, so its vanilla tick runs as
        // usual.
        if (blockEntity instanceof BlastFurnaceBlockEntity) {
            BlastFurnaceBlockEntity blastFurnace = (BlastFurnaceBlockEntity) blockEntity;

            // Checks the four horizontal neighbours in order. The first one whose block entity is
            // a GeneratorBlockEntity decides this tick, and any later neighbours are ignored. A
            // GeneratorBlock without that entity does not stop the scan.
            for (Direction direction : Direction.Plane.HORIZONTAL) {
                BlockPos neighborPos = pos.m_121955_(direction.m_122436_());
                BlockState neighborState = world.m_8055_(neighborPos);
                Block neighborBlock = neighborState.m_60734_();

                if (neighborBlock instanceof GeneratorBlock) {
                    BlockEntity tileEntity = world.m_7702_(neighborPos);
                    if (tileEntity instanceof GeneratorBlockEntity) {
                        GeneratorBlockEntity generator = (GeneratorBlockEntity) tileEntity;
                        // The cast works because Mixin applies the accessor interface to
                        // AbstractFurnaceBlockEntity. litTime is written as 1 on each tick that
                        // the generator reports fuel.
                        if (generator.hasFuel()) {
                            ((AbstractFurnaceTileEntity) blastFurnace).setBurnTime(1);
                            // The state is read again from the world at pos, and it is written
                            // only when f_46443_ is false.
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
                        // This is reached whether or not the generator has fuel, so once a
                        // generator neighbour is found the vanilla tick never runs for this
                        // furnace that tick. With no such neighbour, the loop ends and vanilla
                        // proceeds.
                        ci.cancel(); // Cancel further vanilla behavior
                        return;
                    }
                }
            }
        }
    }
}
