// Stand-in for the Iron Furnaces mod (its furnace's block entity: fuel in slot 1 burns while slot 0 smelts into slot 2), written from the mod's calls.
package ironfurnaces.tileentity.furnaces;

import host.ModFurnaceEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;
import ironfurnaces.blocks.furnaces.BlockIronFurnaceBase;

public class BlockIronFurnaceTileBase extends ModFurnaceEntity {
    public static final BlockEntityType<BlockIronFurnaceTileBase> TYPE = BlockEntityType.Builder.m_155273_(BlockIronFurnaceTileBase::new, BlockIronFurnaceBase.INSTANCE).m_58966_(null);

    static {
        ForgeRegistries.BLOCK_ENTITY_TYPES.register(new ResourceLocation("ironfurnaces", "iron_furnace"), TYPE);
    }

    private int furnaceBurnTime;

    public BlockIronFurnaceTileBase(BlockPos pos, BlockState state) {
        super(TYPE, pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, BlockIronFurnaceTileBase furnace) {
        furnace.furnaceBurnTime = furnace.smelt(level, pos, state, furnace.furnaceBurnTime);
    }
}
