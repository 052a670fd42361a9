// Stand-in for the Iron Furnaces mod (its furnace block), written from the mod's calls.
package ironfurnaces.blocks.furnaces;

import host.ModFurnaceBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;
import ironfurnaces.tileentity.furnaces.BlockIronFurnaceTileBase;

public class BlockIronFurnaceBase extends ModFurnaceBlock {
    /** The iron_furnace block, registered as ironfurnaces:iron_furnace. */
    public static final BlockIronFurnaceBase INSTANCE = new BlockIronFurnaceBase(Properties.m_284310_().m_60978_(3.5F));

    static {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("ironfurnaces", "iron_furnace"), INSTANCE);
    }

    public BlockIronFurnaceBase(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new BlockIronFurnaceTileBase(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        return level.f_46443_ ? null : m_152132_(type, BlockIronFurnaceTileBase.TYPE, BlockIronFurnaceTileBase::tick);
    }
}
