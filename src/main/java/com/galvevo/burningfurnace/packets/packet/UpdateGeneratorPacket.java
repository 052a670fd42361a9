/*
 * Carries a block position and a fuel amount, which the buffer constructor reads in the same order
 * toBytes writes them: position first, then the int. handle picks the target by sender. With no
 * sender it goes through ClientMethodsHandler; otherwise it uses the sender's level. Either path
 * sets fuel only on a GeneratorBlockEntity.
 */
package com.galvevo.burningfurnace.packets.packet;

import com.galvevo.burningfurnace.blocks.blockentities.GeneratorBlockEntity;
import com.galvevo.burningfurnace.packets.ClientMethodsHandler;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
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
		buffer.m_130064_(pos);
		buffer.writeInt(fuel);
	}


	/**
	 * The update is deferred with enqueueWork, and the packet is marked handled before that work
	 * runs.
	 */
	public void handle(Supplier<NetworkEvent.Context> ctx) {
		ctx.get().enqueueWork(() -> {
			ServerPlayer sender = ctx.get().getSender();
			if (sender == null) {
				// Client side
				ClientMethodsHandler.updateTileEntityOnClient(pos, fuel);
			} else {
				// Server side
				Level serverWorld = sender.m_9236_();
				updateTileEntity(serverWorld, pos, fuel);
			}
		});
		ctx.get().setPacketHandled(true);
	}

	private void updateTileEntity(Level world, BlockPos pos, int fuel) {
		if (world != null) {
			BlockEntity te = world.m_7702_(pos);
			if (te instanceof GeneratorBlockEntity) {
				((GeneratorBlockEntity) te).setCurrentFuel(fuel);
			}
		}
	}
}
