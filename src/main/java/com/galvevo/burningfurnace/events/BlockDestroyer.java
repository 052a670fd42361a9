package com.galvevo.burningfurnace.events;

import com.galvevo.burningfurnace.blocks.blocklib.GeneratorLib;

import java.util.Random;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.effect.LightningBoltEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.Explosion;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class BlockDestroyer {

    /**
     * Only lightning bolts joining a world for which func_201670_d is false are handled. A bolt
     * landing on a GeneratorLib block destroys it, explodes and scatters seven fires.
     */
    @SubscribeEvent
    public static void onEntityJoinWorld(EntityJoinWorldEvent event) {
        if (!event.getWorld().func_201670_d() && event.getEntity() instanceof LightningBoltEntity) {
            LightningBoltEntity lightning = (LightningBoltEntity) event.getEntity();
            // Starts one block below the bolt and walks down through air. It stops at the first
            // non-air block or at y 0, whichever comes first.
            BlockPos pos = new BlockPos(lightning.func_213303_ch()).func_177977_b();
            while (event.getWorld().func_175623_d(pos) && pos.func_177956_o() > 0) {
                pos = pos.func_177977_b();
            }
            BlockState state = event.getWorld().func_180495_p(pos);
            if (state.func_177230_c() instanceof GeneratorLib) {
                // The explosion has power 2 and is centred on the block's integer corner
                // coordinates, not its middle.
                event.getWorld().func_175655_b(pos, false); 
                    
                // Create explosion
                event.getWorld().func_217385_a(null, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), 2.0F, Explosion.Mode.BREAK);

                // Place 7 random fire blocks within 4 blocks of the struck position
                int range = 4;
                int flameCount = 7;
                int maxAttempts = (2 * range + 1) * (2 * range + 1) * (2 * range + 1); // One draw per spot of the cube
                Random random = event.getWorld().func_201674_k();
                for (int i = 0; i < flameCount; i++) {
                    // Keep trying until we place a fire block, at most maxAttempts draws
                    boolean isFirePlaced = false;
                    // A flame only counts once it lands on air above a non-air block; a flame with
                    // no such spot in maxAttempts draws is given up.
                    for (int attempt = 0; !isFirePlaced && attempt < maxAttempts; attempt++) {
                        // Each offset is nextInt(9) - 4, giving -4 to 4. Fire goes one block
                        // above, so it ends up -3 to 5 blocks vertically from the struck block.
                        int x = random.nextInt(2 * range + 1) - range;
                        int y = random.nextInt(2 * range + 1) - range;
                        int z = random.nextInt(2 * range + 1) - range;
                        BlockPos firePos = pos.func_177982_a(x, y, z);
                        // Only place fire on top of a non-air block
                        if (event.getWorld().func_175623_d(firePos) == false) {
                            // Now, check if the position above the non-air block is air
                            BlockPos aboveFirePos = firePos.func_177984_a();
                            if (event.getWorld().func_175623_d(aboveFirePos)) {
                                event.getWorld().func_175656_a(aboveFirePos, Blocks.field_150480_ab.func_176223_P());
                                isFirePlaced = true;
                            }
                        }
                    }
                }
            }
        }
    }
}
