/*
 * Carries one BlockPos to the client, where handle queues
 * SmokerTransformationHandler.addTransformationEffect for that position.
 */
package com.galvevo.burningfurnace.packets;

import com.galvevo.burningfurnace.events.SmokerTransformationHandler;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.NetworkEvent;

public class TransformationPacket {
   private final BlockPos pos;

   public TransformationPacket(PacketBuffer buffer) {
      this.pos = buffer.func_179259_c();
   }

   public TransformationPacket(BlockPos pos) {
      this.pos = pos;
   }

   public BlockPos getPos() {
      return this.pos;
   }

   public void encode(PacketBuffer buffer) {
      buffer.func_179255_a(this.pos);
   }

   /**
    * decode reads the single BlockPos that encode writes, so the two must keep the same buffer
    * layout.
    */
   public static TransformationPacket decode(PacketBuffer buffer) {
      return new TransformationPacket(buffer.func_179259_c());
   }

   public static void handle(TransformationPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
      NetworkEvent.Context context = contextSupplier.get();
      // The queued work runs later, after setPacketHandled below. If the world from
      // Minecraft.func_71410_x().field_71441_e is null, the effect is skipped.
      context.enqueueWork(() -> {
         World world = Minecraft.func_71410_x().field_71441_e;
         if (world != null) {
            SmokerTransformationHandler.addTransformationEffect(world, packet.getPos());
         }
      });
      context.setPacketHandled(true);
   }
}
