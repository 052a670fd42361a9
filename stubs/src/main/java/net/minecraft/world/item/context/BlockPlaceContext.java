// Stand-in for Minecraft 1.20.1 (placing a block from an item), written from the mod's calls.
package net.minecraft.world.item.context;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.level.block.state.BlockState;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos relativePos;
    private final boolean replaceClicked;

    public BlockPlaceContext(UseOnContext context) {
        this(context.m_43725_(), context.m_43723_(), context.m_43724_(), context.m_43722_(), context.m_43718_());
    }

    public BlockPlaceContext(Player player, InteractionHand hand, ItemStack stack, BlockHitResult hitResult) {
        this(player.m_9236_(), player, hand, stack, hitResult);
    }

    protected BlockPlaceContext(Level level, @Nullable Player player, InteractionHand hand, ItemStack stack, BlockHitResult hitResult) {
        super(level, player, hand, stack, hitResult);
        this.replaceClicked = canReplace(level.m_8055_(hitResult.m_82425_()));
        this.relativePos = hitResult.m_82425_().m_121945_(hitResult.m_82434_());
    }

    /**
     * Only these two state checks decide replacement here, unlike Minecraft, where the block
     * itself decides given this context; tall grass, for instance, is replaceable there but not
     * here.
     */
    private static boolean canReplace(BlockState state) {
        return state.m_60795_() || !state.m_60819_().m_76178_();
    }

    @Override
    public BlockPos m_8083_() {
        return replaceClicked ? super.m_8083_() : relativePos;
    }

    public boolean m_7059_() {
        return replaceClicked || canReplace(m_43725_().m_8055_(m_8083_()));
    }
}
