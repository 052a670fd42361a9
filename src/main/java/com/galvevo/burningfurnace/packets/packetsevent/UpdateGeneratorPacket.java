/*
 * Sends a block position and fuel amount to the client, which writes the amount into the
 * GeneratorBlockEntity at that position. toBytes and the buffer constructor handle the fields in
 * the same order, position then fuel, so they must be changed together.
 */
package com.galvevo.burningfurnace.packets.packetsevent;

import com.galvevo.burningfurnace.blocks.blockentities.GeneratorBlockEntity;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;

public class UpdateGeneratorPacket {
    private final BlockPos pos;
    private final int fuel;


    public UpdateGeneratorPacket(FriendlyByteBuf buffer) {
        this.pos = buffer.m_130135_();
        this.fuel = buffer.readInt();
    }

    public UpdateGeneratorPacket(BlockPos pos, int fuel) {
        this.pos = pos;
        this.fuel = fuel;
    }

    public void toBytes(FriendlyByteBuf buffer) {
        buffer.m_130064_(this.pos);
        buffer.writeInt(this.fuel);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            Level world = Minecraft.m_91087_().f_91073_;
            // The update is dropped silently when no client level is loaded.
            if (world == null) return;

            BlockEntity te = world.m_7702_(pos);
            // If the block entity at pos is missing or is not a generator, for example because the
            // block changed before the packet arrived, the fuel value is discarded.
            if (te instanceof GeneratorBlockEntity) {
                ((GeneratorBlockEntity) te).setCurrentFuel(fuel);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
