/*
 * Carries a block position, two horizontal offsets and a particle type to the client, which spawns
 * one motionless particle above that block. encode and decode must write and read the fields in
 * the same order: position, x offset, z offset, particle registry id. handle queues the spawn on
 * the network context and marks the packet handled right away.
 */
package com.galvevo.burningfurnace.packets.packetsevent;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class CustomParticleEffectPacket {
    private final BlockPos pos; // Position of the particle effect
    private final double xOffset; // X offset for the particle spawn position
    private final double zOffset; // Z offset for the particle spawn position
    private final ParticleType<?> particleType; // The type of particle to spawn

    public CustomParticleEffectPacket(BlockPos pos, double xOffset, double zOffset, ParticleType<?> particleType) {
        this.pos = pos;
        this.xOffset = xOffset;
        this.zOffset = zOffset;
        this.particleType = particleType;
    }

    public static void encode(CustomParticleEffectPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130064_(packet.pos);
        buffer.writeDouble(packet.xOffset);
        buffer.writeDouble(packet.zOffset);
        // The type is sent as a registry id rather than a name, so both sides need matching
        // particle registries.
        buffer.writeRegistryIdUnsafe(ForgeRegistries.PARTICLE_TYPES, packet.particleType);
    }

    public static CustomParticleEffectPacket decode(FriendlyByteBuf buffer) {
        BlockPos pos = buffer.m_130135_();
        double xOffset = buffer.readDouble();
        double zOffset = buffer.readDouble();
        ParticleType<?> particleType = buffer.readRegistryIdUnsafe(ForgeRegistries.PARTICLE_TYPES);
        return new CustomParticleEffectPacket(pos, xOffset, zOffset, particleType);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            Level world = Minecraft.m_91087_().f_91073_;
            // With no client level loaded the packet does nothing. Otherwise the particle spawns
            // at the block centre plus the offsets, one block up. For example, pos (10, 64, -3)
            // with offsets 0.2 and -0.1 gives (10.7, 65.0, -2.6). The cast works only for particle
            // types that are themselves ParticleOptions, as simple particle types are.
            if (world != null) {
                // Spawn the particle effect at the given position with offsets
                world.m_7106_((ParticleOptions) this.particleType,
                        this.pos.m_123341_() + 0.5 + this.xOffset,
                        this.pos.m_123342_() + 1.0,
                        this.pos.m_123343_() + 0.5 + this.zOffset,
                        0.0, 0.0, 0.0);
            }
        });
        // This runs outside the queued task, so the packet is marked handled before the particle
        // appears.
        ctx.get().setPacketHandled(true);
    }
}
