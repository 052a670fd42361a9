/*
 * Sends a block position to the client, which releases twenty pairs of particles rising from the
 * top centre of that block. handle queues addTransformationEffect on the context's work queue and
 * skips it when no client level exists. addTransformationEffect is public and static, so it can
 * also be called directly with any level.
 */
package com.galvevo.burningfurnace.packets.packetsevent;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkEvent;

public class TransformationPacket {
    private final BlockPos pos;

    /**
     * Reads the position the same way decode does, so either can build the packet, and both must
     * match encode.
     */
    public TransformationPacket(FriendlyByteBuf buffer) {
        this.pos = buffer.m_130135_();
    }

    public TransformationPacket(BlockPos pos) {
        this.pos = pos;
    }

    public BlockPos getPos() {
        return pos;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130064_(this.pos);
    }

    public static TransformationPacket decode(FriendlyByteBuf buffer) {
        return new TransformationPacket(buffer.m_130135_());
    }

    public static void handle(TransformationPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            Level world = Minecraft.m_91087_().f_91073_;
            if (world != null) {
                addTransformationEffect(world, packet.getPos());
            }
        });
        context.setPacketHandled(true);
    }

    public static void addTransformationEffect(Level world, BlockPos pos) {
        RandomSource rand = world.m_213780_();

        for (int i = 0; i < 20; i++) {
            // Every particle starts at the same point, the block centre and 1.1 above its base.
            // For example, pos (4, 70, 8) gives (4.5, 71.1, 8.5), so the spread comes only from
            // the velocities.
            double x = pos.m_123341_() + 0.5;
            double y = pos.m_123342_() + 1.1;
            double z = pos.m_123343_() + 0.5;

            // Use a more "upward" velocity than "wiggle"
            double velocityX = (rand.m_188500_() - 0.5) * 0.1; // Horizontal "wiggle"
            double velocityY = 0.2 + rand.m_188500_() * 0.2;  // Stronger upward velocity
            double velocityZ = (rand.m_188500_() - 0.5) * 0.1;

            // Smoke and flame particles
            world.m_7106_(ParticleTypes.f_123744_, x, y, z, velocityX, velocityY, velocityZ);
            // Uses the same position and velocity as the particle above, so each pair moves
            // together while each loop pass draws new random values.
            world.m_7106_(ParticleTypes.f_123762_, x, y, z, velocityX, velocityY, velocityZ);
        }
    }
}
