/*
 * Carries a block position and a fuel value to the client, where the GeneratorTileEntity at that
 * position, if there is one, gets setCurrentFuel with that value.
 */
package com.galvevo.burningfurnace.packets;

import com.galvevo.burningfurnace.blocks.tileentitties.GeneratorTileEntity;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.PacketBuffer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.NetworkEvent;

public class UpdateGeneratorPacket {
   private BlockPos pos;
   private int fuel;

   /**
    * Reads the position before the int, matching the write order in toBytes; changing one order
    * without the other would misread the fuel.
    */
   public UpdateGeneratorPacket(PacketBuffer buf) {
      this.pos = buf.func_179259_c();
      this.fuel = buf.readInt();
   }

   public UpdateGeneratorPacket(BlockPos pos, int fuel) {
      this.pos = pos;
      this.fuel = fuel;
   }

   public void toBytes(PacketBuffer buf) {
      buf.func_179255_a(this.pos);
      buf.writeInt(this.fuel);
   }

   public void handle(Supplier<NetworkEvent.Context> ctx) {
      ctx.get()
         .enqueueWork(() -> {
            World world = Minecraft.func_71410_x().field_71441_e;
            TileEntity te = world.func_175625_s(this.pos);
            // instanceof is false for a null result, so when the position holds no tile entity or
            // a different kind, nothing changes.
            if (te instanceof GeneratorTileEntity) {
               ((GeneratorTileEntity)te).setCurrentFuel(this.fuel);
            }
         });
      ctx.get().setPacketHandled(true);
   }
}
