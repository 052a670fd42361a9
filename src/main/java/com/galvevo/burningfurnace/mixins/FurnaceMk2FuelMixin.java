/*
 * Hooks the start of the Furnace Mk2 block entity's server tick so that an adjacent generator can
 * take it over. When the furnacemk2 mod is loaded and both config flags are on, it scans the four
 * horizontal neighbours for a generator whose entity is bound to this furnace's position. The
 * first match sets a boolean block-state property on the furnace from the generator's fuel, writes
 * 1 to data slot 0 when fuelled, and cancels the furnace's own tick. With no match, the furnace
 * ticks normally.
 */
package com.galvevo.burningfurnace.mixins;

import com.galvevo.burningfurnace.ModConfiguration;
import com.galvevo.burningfurnace.blocks.block.GeneratorBlock;
import com.galvevo.burningfurnace.blocks.blockentities.GeneratorBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.fml.ModList;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import vapourdrive.furnacemk2.furnace.FurnaceData;
import vapourdrive.furnacemk2.furnace.FurnaceMk2Tile;

@Mixin(FurnaceMk2Tile.class)
public abstract class FurnaceMk2FuelMixin {

    // A neighbouring generator bound to this furnace drives its lit state and replaces its own tick.
    @Inject(method = "tickServer", at = @At("HEAD"), cancellable = true, remap = false)
    private void tick(BlockState state, CallbackInfo ci) {
        if(!ModList.get().isLoaded("furnacemk2")) return;

        FurnaceMk2Tile furnace = (FurnaceMk2Tile) ((Object) this);
        BlockPos pos = furnace.m_58899_();
        Level world = furnace.m_58904_();

        // A null level or either flag being false returns without cancelling, so the original tick
        // still runs.
        if(world == null || !ModConfiguration.FURNACE_UNDERWATER_HANDLER.get() || !ModConfiguration.MK2_FURNACE.get()) return;

        for(Direction direction : Direction.Plane.HORIZONTAL) {
            BlockPos neighborPos = pos.m_121955_(direction.m_122436_());
            BlockState neighborState = world.m_8055_(neighborPos);
            Block neighborBlock = neighborState.m_60734_();

            if(neighborBlock instanceof GeneratorBlock) {
                BlockEntity tileEntity = world.m_7702_(neighborPos);
                // Generators that are unbound are skipped before the equals call.
                if(tileEntity instanceof GeneratorBlockEntity generator && generator.getBoundFurnacePos() != null){
                    // A generator bound to a different furnace does not stop the scan; the loop
                    // moves on to the next side.
                    if(generator.getBoundFurnacePos().equals(pos)) {
                        FurnaceData furnaceData = furnace.furnaceData;
                        if(generator.hasFuel()){
                            // Slot 0 is only written here; the unfuelled branch leaves it as it
                            // was.
                            furnaceData.m_8050_(0, 1);
                            if(!world.f_46443_) {
                                // The state is re-read from the level rather than taken from the
                                // injected state parameter.
                                BlockState currentState = world.m_8055_(pos);
                                world.m_46597_(pos, currentState.m_61124_(BlockStateProperties.f_61443_, true));
                            }
                        } else {
                            if(!world.f_46443_) {
                                BlockState currentState = world.m_8055_(pos);
                                world.m_46597_(pos, currentState.m_61124_(BlockStateProperties.f_61443_, false));
                            }
                        }
                        // Cancelling skips the furnace's own tickServer, and the return makes the
                        // first bound generator found win.
                        ci.cancel();
                        return;
                    }
                }
            }
        }
    }
}
