// Stand-in for the Furnace Mk2 mod (its furnace block, a vanilla furnace kind), written from the mod's calls.
package vapourdrive.furnacemk2.furnace;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.FurnaceBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.registries.ForgeRegistries;

public class FurnaceMk2Block extends FurnaceBlock {
    public static final FurnaceMk2Block INSTANCE = new FurnaceMk2Block(Properties.m_284310_().m_60999_().m_60978_(3.5F));

    static {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("furnacemk2", "furnacemk2"), INSTANCE);
    }

    public FurnaceMk2Block(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new FurnaceMk2Tile(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        return level.f_46443_ ? null : m_152132_(type, FurnaceMk2Tile.TYPE, (l, p, s, tile) -> tile.tickServer(s));
    }

    /** Its own block, not the vanilla furnace's use: the screen is no part of this stand-in. */
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // On the server this returns CONSUME as the vanilla furnace does, but opens no menu and
        // awards no stat.
        return level.f_46443_ ? InteractionResult.SUCCESS : InteractionResult.CONSUME;
    }
}
