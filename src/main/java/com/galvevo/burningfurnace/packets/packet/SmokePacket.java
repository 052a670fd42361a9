/*
 * A record packet that carries one BlockPos. toBytes writes the position and decode reads it back.
 * handle queues work that, when the context has no sender, calls
 * ClientMethodsHandler.addTransformationEffect, which calls back into this record's static
 * addTransformationEffect to emit the burst.
 */
package com.galvevo.burningfurnace.packets.packet;

import com.galvevo.burningfurnace.packets.ClientMethodsHandler;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkEvent;

public record SmokePacket(BlockPos pos) {
	public void toBytes(FriendlyByteBuf buffer) {
		buffer.m_130064_(pos);
	}

	public static SmokePacket decode(FriendlyByteBuf buffer) {
		return new SmokePacket(buffer.m_130135_());
	}

	public static void handle(SmokePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context ctx = contextSupplier.get();
		// The lambda runs later, after setPacketHandled has already been set; a packet that has a
		// sender does nothing.
		ctx.enqueueWork(() -> {
			if (ctx.getSender() == null) {
				ClientMethodsHandler.addTransformationEffect(packet.pos());
			}
		});
		ctx.setPacketHandled(true);
	}

	public static void addTransformationEffect(Level world, BlockPos pos) {
		RandomSource random = world.m_213780_();
		// Twenty rounds, each emitting an f_123744_ and an f_123762_ particle with the same speed
		// from 0.5 in and 1.1 above the block corner. If m_188500_ returns 0.75, the X speed is
		// (0.75-0.5)*0.1 = 0.025 and the Y speed is 0.2+0.75*0.2 = 0.35.
		for (int i = 0; i < 20; i++) {
			double x = pos.m_123341_() + 0.5;
			double y = pos.m_123342_() + 1.1;
			double z = pos.m_123343_() + 0.5;

			double velocityX = (random.m_188500_() - 0.5) * 0.1; // Random spread in X axis
			double velocityY = 0.2 + random.m_188500_() * 0.2;   // Upward velocity
			double velocityZ = (random.m_188500_() - 0.5) * 0.1; // Random spread in Z axis

			world.m_7106_(ParticleTypes.f_123744_, x, y, z, velocityX, velocityY, velocityZ);
			world.m_7106_(ParticleTypes.f_123762_, x, y, z, velocityX, velocityY, velocityZ);
		}
	}

}
