/*
 * Takes over a blast furnace's tick while a generator stands beside it. Injected at the head of
 * tick in every furnace tile entity, it acts only on blast furnaces that have a world and checks
 * the four horizontal neighbours. The first GeneratorLib block backed by a GeneratorTileEntity
 * decides: with fuel, burnTime is held at 1 and the lit property set true; without fuel, lit is
 * set false. Either way the rest of tick is cancelled, and with no such neighbour the normal tick
 * goes on.
 */
package com.galvevo.burningfurnace.mixin;

import com.galvevo.burningfurnace.blocks.blocklib.GeneratorLib;
import com.galvevo.burningfurnace.blocks.tileentitties.GeneratorTileEntity;

import net.minecraft.block.AbstractFurnaceBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.tileentity.AbstractFurnaceTileEntity;
import net.minecraft.tileentity.BlastFurnaceTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractFurnaceTileEntity.class)
public abstract class BlastFurnaceFuelMixin {
    @Inject(method = "tick", at = @At("HEAD"), cancellable = true)
    private void tick(CallbackInfo ci) {
        // The mixin targets the shared furnace class, so other furnace types enter here too and
        // leave at once.
        if (!((Object)this instanceof BlastFurnaceTileEntity)) {
            return;
        }
    
        BlastFurnaceTileEntity furnace = (BlastFurnaceTileEntity)(Object)this;
        BlockPos pos = furnace.func_174877_v();
        World world = furnace.func_145831_w();
    
        if (world == null) {
            return;
        }
    
        boolean generatorFound = false;

        for (Direction direction : Direction.Plane.HORIZONTAL) {
            BlockPos neighborPos = pos.func_177972_a(direction);
            BlockState neighborState = world.func_180495_p(neighborPos);
            Block neighborBlock = neighborState.func_177230_c();
            
            if (neighborBlock instanceof GeneratorLib) {
                generatorFound = true;
                TileEntity tileEntity = world.func_175625_s(neighborPos);
                // A GeneratorLib block without a GeneratorTileEntity does not stop the scan; the
                // next side is tried.
                if (tileEntity instanceof GeneratorTileEntity) {
                    GeneratorTileEntity generator = (GeneratorTileEntity)tileEntity;
                    if (generator.hasFuel()) {
                        ((AbstractFurnaceTileEntityAccessor) this).setBurnTime(1);
                        // The block state changes only when field_72995_K is false, while burnTime
                        // is set either way.
                        if (!world.field_72995_K) {
                            BlockState currentState = world.func_180495_p(pos);
                            world.func_175656_a(pos, currentState.func_206870_a(AbstractFurnaceBlock.field_220091_b, Boolean.valueOf(true)));
                        }
                    } else {
                        if (!world.field_72995_K) {
                            BlockState currentState = world.func_180495_p(pos);
                            world.func_175656_a(pos, currentState.func_206870_a(AbstractFurnaceBlock.field_220091_b, Boolean.valueOf(false)));
                        }
                    }
                    ci.cancel();
                    return;
                }
            }
        }
    
    }
    
}
