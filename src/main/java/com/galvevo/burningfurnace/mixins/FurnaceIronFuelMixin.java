/*
 * Lets a bound neighbouring generator take over the tick of a BlockIronFurnaceTileBase furnace. At
 * the start of each tick it scans the four horizontal neighbours for a GeneratorBlock whose
 * GeneratorBlockEntity is bound to this furnace's position. With fuel, it sets the furnace's burn
 * time field to 1 and switches the f_61443_ property on; without fuel, it switches the property
 * off. In both cases it cancels the original tick, so the furnace's own logic stays idle while
 * bound.
 */
package com.galvevo.burningfurnace.mixins;

import com.galvevo.burningfurnace.ModConfiguration;
import com.galvevo.burningfurnace.blocks.block.GeneratorBlock;
import com.galvevo.burningfurnace.blocks.blockentities.GeneratorBlockEntity;

import ironfurnaces.tileentity.furnaces.BlockIronFurnaceTileBase;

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

@Mixin(BlockIronFurnaceTileBase.class)
public abstract class FurnaceIronFuelMixin {
    @Inject(method = "tick", at = @At("HEAD"), cancellable = true, remap = false)
    private static void tick(Level level, BlockPos worldPosition, BlockState blockState, BlockIronFurnaceTileBase furnace, CallbackInfo ci) {
        // 检查 ironfurnaces 是否加载，或者 furnace 是否为 null
        if (!ModList.get().isLoaded("ironfurnaces") || furnace == null) {
            return;
        }

        BlockPos pos = furnace.m_58899_();
        Level world = furnace.m_58904_();
        // This runs only with both FURNACE_UNDERWATER_HANDLER and IRON_FURNACE on; otherwise the
        // furnace ticks as usual.
        if (world == null || !ModConfiguration.FURNACE_UNDERWATER_HANDLER.get() || !ModConfiguration.IRON_FURNACE.get()) return;

        // 检查水平方向（面向熔炉）是否有炼狱熔炉
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            BlockPos neighborPos = pos.m_121955_(direction.m_122436_());
            BlockState neighborState = world.m_8055_(neighborPos);
            Block neighborBlock = neighborState.m_60734_();

            if (neighborBlock instanceof GeneratorBlock) {
                BlockEntity tileEntity = world.m_7702_(neighborPos);
                if (tileEntity instanceof GeneratorBlockEntity generator) {
                    // 检查熔炉位置是否匹配
                    if (generator.getBoundFurnacePos() != null && generator.getBoundFurnacePos().equals(pos)) {
                        // Only the first bound generator found is used, because both branches end
                        // by cancelling and returning.
                        if (generator.hasFuel()) {
                            // 设置 burnTime 为 1
                            ((IBurnTimeIronAccessor) furnace).setBurnTime(1);
                            if (!world.f_46443_) {
                                // 开启 LIT 状态
                                BlockState currentState = world.m_8055_(pos);
                                world.m_46597_(pos, currentState.m_61124_(BlockStateProperties.f_61443_, true));
                            }
                        } else {
                            // The property is only rewritten when f_46443_ is false, while the
                            // burn time above is set on both sides.
                            if (!world.f_46443_) {
                                // 关闭 LIT 状态
                                BlockState currentState = world.m_8055_(pos);
                                world.m_46597_(pos, currentState.m_61124_(BlockStateProperties.f_61443_, false));
                            }
                        }

                        // 跳过原本的 tick 逻辑
                        ci.cancel();
                        return;
                    }
                }
            }
        }
    }
}
