package com.galvevo.burningfurnace.events.extras;

import com.galvevo.burningfurnace.blocks.block.GeneratorBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class BlockDestroyer {

    @SubscribeEvent
    public static void onEntityJoinWorld(EntityJoinLevelEvent event) {
        if (event.getLevel().f_46443_) return; // Ensure we are on the server side

        // Check if the entity is a LightningBolt
        if (event.getEntity() instanceof LightningBolt) {
            LightningBolt lightningBolt = (LightningBolt) event.getEntity();

            // Get the position of the lightning bolt
            BlockPos positionBelow = BlockPos.m_274446_(lightningBolt.m_20182_()).m_7495_();

            // Move down past air blocks to the first non-air block
            while (event.getLevel().m_46859_(positionBelow) && positionBelow.m_123342_() > 0) {
                positionBelow = positionBelow.m_7495_();
            }

            BlockState blockState = event.getLevel().m_8055_(positionBelow);
            if (blockState.m_60734_() instanceof GeneratorBlock) {
                // Remove the block
                event.getLevel().m_46961_(positionBelow, false);

                // Create an explosion
                event.getLevel().m_46511_(null, positionBelow.m_123341_(), positionBelow.m_123342_(), positionBelow.m_123343_(), 2.0F, Explosion.BlockInteraction.BREAK);

                // Spawn fire blocks around the destroyed block
                int fireRadius = 4;
                int fireCount = 7;
                int maxAttempts = (2 * fireRadius + 1) * (2 * fireRadius + 1) * (2 * fireRadius + 1);
                RandomSource random = event.getLevel().m_213780_();

                // Each of the 7 fires retries until it is placed, at most maxAttempts draws (one per
                // spot of the cube). A spot counts only if a non-air block inside the 9x9x9 cube
                // around the removed block has air above it.
                for (int i = 0; i < fireCount; i++) {
                    boolean firePlaced = false;
                    for (int attempt = 0; !firePlaced && attempt < maxAttempts; attempt++) {
                        // nextInt(9) - 4 gives offsets from -4 to 4.
                        int dx = random.m_188503_(2 * fireRadius + 1) - fireRadius;
                        int dy = random.m_188503_(2 * fireRadius + 1) - fireRadius;
                        int dz = random.m_188503_(2 * fireRadius + 1) - fireRadius;

                        BlockPos firePos = positionBelow.m_7918_(dx, dy, dz);
                        if (!event.getLevel().m_46859_(firePos)) {
                            BlockPos abovePos = firePos.m_7494_();
                            if (event.getLevel().m_46859_(abovePos)) {
                                event.getLevel().m_46597_(abovePos, Blocks.f_50083_.m_49966_());
                                firePlaced = true;
                            }
                        }
                    }
                }
            }
        }
    }
}
