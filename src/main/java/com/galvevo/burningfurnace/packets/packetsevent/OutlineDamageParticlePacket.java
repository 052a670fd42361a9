package com.galvevo.burningfurnace.packets.packetsevent;

import com.galvevo.burningfurnace.util.furnaceutil.particles.RedOutlineParticle;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkEvent;

/**
 * Carries a block position and face. The client passes both, plus the local player, to
 * RedOutlineParticle for particles and sound.
 */
public class OutlineDamageParticlePacket {

    private final BlockPos pos;
    private final Direction side;

    // Constructor for reading the packet from the buffer
    public OutlineDamageParticlePacket(FriendlyByteBuf buf) {
        this.pos = buf.m_130135_();
        // The face travels as one byte. It must be read with the same index scheme encode uses to
        // write it.
        this.side = Direction.m_122376_(buf.readByte());  // Read the block face from the packet
    }

    public OutlineDamageParticlePacket(BlockPos pos, Direction interactionFace) {
        this.pos = pos;
        this.side = interactionFace;
    }

    // Encode the packet data
    public void encode(FriendlyByteBuf buf) {
        buf.m_130064_(this.pos);
        buf.writeByte(this.side.m_122411_());  // Write the block face to the packet
    }

    // Decode the packet data
    public static OutlineDamageParticlePacket decode(FriendlyByteBuf buf) {
        return new OutlineDamageParticlePacket(buf);
    }

    // Handle the packet on the client side
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // Call the client-side logic to spawn the particles
            Level clientWorld = Minecraft.m_91087_().f_91073_;
            if (clientWorld != null) {
                Player player = Minecraft.m_91087_().f_91074_;
                RedOutlineParticle.spawnParticlesAndPlaySound(clientWorld, player, this.pos, this.side);
            }
        });
        ctx.get().setPacketHandled(true);
    }

}
