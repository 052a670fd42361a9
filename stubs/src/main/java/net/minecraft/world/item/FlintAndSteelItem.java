// Stand-in for Minecraft 1.20.1 (flint and steel: sets fire on the clicked face), written from the mod's calls.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

public class FlintAndSteelItem extends Item {
    public FlintAndSteelItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Player player = context.m_43723_();
        Level level = context.m_43725_();
        // Only plain fire on the next block is tried here. The game first lights a clicked
        // campfire or candle, and places soul fire above soul blocks.
        BlockPos firePos = context.m_8083_().m_121945_(context.m_43719_());
        BlockState fire = Blocks.f_50083_.m_49966_();
        if (!level.m_8055_(firePos).m_60795_() || !fire.m_60710_(level, firePos)) {
            return InteractionResult.FAIL;
        }
        level.m_5594_(player, firePos, SoundEvents.f_11942_, SoundSource.BLOCKS, 1.0F, level.f_46441_.m_188501_() * 0.4F + 0.8F);
        BlockState old = level.m_8055_(firePos);
        level.m_7731_(firePos, fire, 11);
        // Forge reports a block placed by a player's item use as a placement, and a cancel undoes it.
        if (player != null && MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, firePos, fire, player))) {
            level.m_7731_(firePos, old, 11);
            return InteractionResult.FAIL;
        }
        ItemStack stack = context.m_43722_();
        if (player != null) {
            stack.m_41622_(1, player, p -> { });
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
