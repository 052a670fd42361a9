// Stand-in for the Furnace Mk2 mod (its furnace's block entity: fuel in slot 1 burns while slot 0 smelts into slot 2), written from the mod's calls.
package vapourdrive.furnacemk2.furnace;

import host.ModFurnaceEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class FurnaceMk2Tile extends ModFurnaceEntity {
    public static final BlockEntityType<FurnaceMk2Tile> TYPE = BlockEntityType.Builder.m_155273_(FurnaceMk2Tile::new, FurnaceMk2Block.INSTANCE).m_58966_(null);

    static {
        ForgeRegistries.BLOCK_ENTITY_TYPES.register(new ResourceLocation("furnacemk2", "furnacemk2"), TYPE);
    }

    public final FurnaceData furnaceData = new FurnaceData();

    public FurnaceMk2Tile(BlockPos pos, BlockState state) {
        super(TYPE, pos, state);
    }

    public void tickServer(BlockState state) {
        furnaceData.m_8050_(0, smelt(m_58904_(), m_58899_(), state, furnaceData.m_6413_(0)));
    }
}
