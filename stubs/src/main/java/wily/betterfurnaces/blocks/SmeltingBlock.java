// Stand-in for the Better Furnaces Reforged mod (its furnace block), written from the mod's calls.
package wily.betterfurnaces.blocks;

import host.ModFurnaceBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;
import wily.betterfurnaces.blockentity.SmeltingBlockEntity;

public class SmeltingBlock extends ModFurnaceBlock {
    /** The iron_furnace block, registered as betterfurnacesreforged:iron_furnace. */
    public static final SmeltingBlock INSTANCE = new SmeltingBlock(Properties.m_284310_().m_60978_(3.5F));

    static {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("betterfurnacesreforged", "iron_furnace"), INSTANCE);
    }

    public SmeltingBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new SmeltingBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        return level.f_46443_ ? null : m_152132_(type, SmeltingBlockEntity.TYPE, SmeltingBlockEntity::tick);
    }
}
