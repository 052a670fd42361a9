/*
 * Lets a bound neighbouring generator drive the tick of the brick furnace, brick smoker and brick
 * blast furnace block entities. For each of the four horizontal neighbours, it looks for a
 * GeneratorBlockEntity bound to this position. Whether that binding takes effect depends on the
 * furnace's kind and a matching config flag. When it does, a generator with fuel sets the burn
 * time to 1 and switches AbstractFurnaceBlock.f_48684_ on, one without fuel switches it off, and
 * the original tick is cancelled either way.
 */
package com.galvevo.burningfurnace.mixins;

import cech12.brickfurnace.blockentity.AbstractBrickFurnaceBlockEntity;
import cech12.brickfurnace.blockentity.BrickBlastFurnaceBlockEntity;
import cech12.brickfurnace.blockentity.BrickFurnaceBlockEntity;
import cech12.brickfurnace.blockentity.BrickSmokerBlockEntity;

import com.galvevo.burningfurnace.ModConfiguration;
import com.galvevo.burningfurnace.blocks.block.GeneratorBlock;
import com.galvevo.burningfurnace.blocks.blockentities.GeneratorBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fml.ModList;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractBrickFurnaceBlockEntity.class)
public abstract class FurnaceBrickFuelMixin {
    @Inject(method = "tick", at = @At("HEAD"), cancellable = true, remap = false)
    private static void tick(Level level, BlockPos pos, BlockState state, AbstractBrickFurnaceBlockEntity entity, CallbackInfo ci) {
        // 检查 brickfurnace 是否加载
        if (!ModList.get().isLoaded("brickfurnace")) {
            return;
        }
        // Unlike the other furnace mixins, the level and position come straight from the tick
        // arguments.
        if (level == null) return;

        // 检查水平方向（面向熔炉）是否有炼狱熔炉
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            BlockPos neighborPos = pos.m_121945_(direction);
            BlockState neighborState = level.m_8055_(neighborPos);
            Block neighborBlock = neighborState.m_60734_();

            if (neighborBlock instanceof GeneratorBlock) {
                BlockEntity tileEntity = level.m_7702_(neighborPos);
                if (tileEntity instanceof GeneratorBlockEntity generator) {
                    // 检查熔炉位置是否匹配
                    if (generator.getBoundFurnacePos() != null && generator.getBoundFurnacePos().equals(pos)) {
                        // Each kind has its own flag: smokers need SMOKER_TRANSFORMATION_HANDLER,
                        // brick furnaces FURNACE_UNDERWATER_HANDLER and blast furnaces
                        // BLAST_FURNACE_COOKING_EVENT. Any other subclass, or a flag that is off,
                        // leaves this false.
                        boolean shouldContinue = false;

                        if (entity instanceof BrickSmokerBlockEntity) {
                            if (ModConfiguration.SMOKER_TRANSFORMATION_HANDLER.get()) {
                                shouldContinue = true;
                            }
                        } else if (entity instanceof BrickFurnaceBlockEntity) {
                            if (ModConfiguration.FURNACE_UNDERWATER_HANDLER.get()) {
                                shouldContinue = true;
                            }
                        } else if (entity instanceof BrickBlastFurnaceBlockEntity) {
                            if (ModConfiguration.BLAST_FURNACE_COOKING_EVENT.get()) {
                                shouldContinue = true;
                            }
                        }

                        // When false, the loop moves on, but the result depends only on the
                        // entity's kind and config, so no later neighbour changes it and the
                        // original tick runs.
                        if (shouldContinue) {
                            // The cast uses the accessor on AbstractFurnaceBlockEntity, so it
                            // needs the brick block entity to be a subclass of it; the field
                            // written is litTime.
                            if (generator.hasFuel()) {
                                // 设置 burnTime 为 1
                                ((IBurnTimeFurnaceAccessor) entity).setBurnTime(1);
                                if (!level.f_46443_) {
                                    // 开启 LIT 状态
                                    BlockState currentState = level.m_8055_(pos);
                                    level.m_46597_(pos, currentState.m_61124_(AbstractFurnaceBlock.f_48684_, true));
                                }
                            } else {
                                if (!level.f_46443_) {
                                    // 关闭 LIT 状态
                                    BlockState currentState = level.m_8055_(pos);
                                    level.m_46597_(pos, currentState.m_61124_(AbstractFurnaceBlock.f_48684_, false));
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
}
