/*
 * Runs at the start of each server world tick. It first counts down or drops each entry in
 * smokersToExplode, then scans the world's tile entities for fueled generators and adds new
 * entries for neighbouring blocks of type Blocks.field_222423_lL. The map is an instance field, so
 * each ServerWorld keeps its own countdowns.
 */
package com.galvevo.burningfurnace.mixin;

import com.galvevo.burningfurnace.ModConfiguration;
import com.galvevo.burningfurnace.blocks.tileentitties.GeneratorTileEntity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.function.BooleanSupplier;

import net.minecraft.block.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.Explosion;
import net.minecraft.world.server.ServerWorld;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerWorld.class)
public class ExplosionSmokerMixin {
   // Remaining ticks before each tracked smoker explodes
   private final Map<BlockPos, Integer> smokersToExplode = new HashMap<>();

   @Inject(
      method = "tick",
      at = @At("HEAD")
   )
   private void onTick(BooleanSupplier shouldKeepTicking, CallbackInfo ci) {
      // With either flag off, none of the code below runs, so existing entries stay frozen at
      // their counts instead of being cleared.
      if ((Boolean)ModConfiguration.EXPLOSIVE_SMOKER.get() && (Boolean)ModConfiguration.SMOKER_TRANSFORMATION_HANDLER.get()) {
         Iterator<Map.Entry<BlockPos, Integer>> iterator = this.smokersToExplode.entrySet().iterator();

         while (iterator.hasNext()) {
            Map.Entry<BlockPos, Integer> entry = iterator.next();
            BlockPos pos = (BlockPos)entry.getKey();
            // Drops the entry as soon as the block has changed or isSolidAbove finds nothing one
            // to three blocks up, which cancels the pending explosion.
            if (((ServerWorld)(Object)this).func_180495_p(pos).func_177230_c() != Blocks.field_222423_lL || !this.isSolidAbove((ServerWorld)(Object)this, pos, 1, 3)) {
               iterator.remove();
            } else if (entry.getValue() <= 0) {
               ((ServerWorld)(Object)this)
                  .func_217385_a(null, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), 7.0F, Explosion.Mode.BREAK);
               iterator.remove();
            } else {
               // Worked timing: an entry added at 110 reaches 0 after 110 ticks, with the sound
               // call at 100, 80, 60, 40, 20 and 0, and it explodes on the tick after that.
               // Putting a new value under a key that is already present is not a structural
               // change, so the iterator stays valid.
               int newValue = (Integer)entry.getValue() - 1;
               this.smokersToExplode.put(pos, newValue);
               if (newValue % 20 == 0) {
                  ((ServerWorld)(Object)this)
                     .func_184133_a(null, pos, SoundEvents.field_187895_gX, SoundCategory.BLOCKS, 1.0F, 1.0F);
               }
            }
         }

         for (TileEntity tileEntity : ((ServerWorld)(Object)this).field_147482_g) {
            if (tileEntity instanceof GeneratorTileEntity) {
               GeneratorTileEntity generator = (GeneratorTileEntity)tileEntity;
               if (generator.hasFuel()) {
                  BlockPos generatorPos = generator.func_174877_v();

                  for (Direction direction : Direction.values()) {
                     BlockPos smokerPos = generatorPos.func_177972_a(direction);
                     if (((ServerWorld)(Object)this).func_180495_p(smokerPos).func_177230_c() == Blocks.field_222423_lL
                        && this.isSolidAbove((ServerWorld)(Object)this, smokerPos, 1, 3)
                        && !this.smokersToExplode.containsKey(smokerPos)) {
                        // The containsKey check stops a generator from restarting a countdown that
                        // is already running. New entries are first decremented on the following
                        // tick, because the countdown loop above has already run.
                        this.smokersToExplode.put(smokerPos, 110);
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Checks offsets from min through max inclusive and returns on the first position whose
    * func_185904_a().func_76220_a() is true; if min is greater than max, it returns false.
    */
   private boolean isSolidAbove(ServerWorld world, BlockPos pos, int min, int max) {
      for (int i = min; i <= max; i++) {
         if (world.func_180495_p(pos.func_177981_b(i)).func_185904_a().func_76220_a()) {
            return true;
         }
      }

      return false;
   }
}
