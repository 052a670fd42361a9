// Stand-in for the Brick Furnace mod (the brick blast furnace block, a vanilla blast furnace kind), written from the mod's calls.
package cech12.brickfurnace.block;

import cech12.brickfurnace.blockentity.AbstractBrickFurnaceBlockEntity;
import cech12.brickfurnace.blockentity.BrickBlastFurnaceBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BlastFurnaceBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class BrickBlastFurnaceBlock extends BlastFurnaceBlock {
    public static final BrickBlastFurnaceBlock INSTANCE = new BrickBlastFurnaceBlock(Properties.m_284310_().m_60999_().m_60978_(3.5F));

    static {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("brickfurnace", "brick_blast_furnace"), INSTANCE);
    }

    public BrickBlastFurnaceBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new BrickBlastFurnaceBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        return level.f_46443_ ? null : m_152132_(type, BrickBlastFurnaceBlockEntity.TYPE, AbstractBrickFurnaceBlockEntity::tick);
    }
}
