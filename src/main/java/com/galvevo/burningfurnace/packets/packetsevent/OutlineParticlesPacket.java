package com.galvevo.burningfurnace.packets.packetsevent;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.network.NetworkEvent;

import org.joml.Vector3f;

/**
 * Client-side outline made of cyan dust: one particle per column on the border of a 9x9 square,
 * each placed on the highest solid block near the centre height.
 */
public class OutlineParticlesPacket {
    private final double posX;  // X position of the center of the box
    private final double posY;  // Y position of the center of the box
    private final double posZ;  // Z position of the center of the box

    public OutlineParticlesPacket(double posX, double posY, double posZ) {
        this.posX = posX;
        this.posY = posY;
        this.posZ = posZ;
    }

    public static void encode(OutlineParticlesPacket packet, FriendlyByteBuf buffer) {
        buffer.writeDouble(packet.posX);
        buffer.writeDouble(packet.posY);
        buffer.writeDouble(packet.posZ);
    }

    public static OutlineParticlesPacket decode(FriendlyByteBuf buffer) {
        return new OutlineParticlesPacket(
                buffer.readDouble(),
                buffer.readDouble(),
                buffer.readDouble());
    }

    public static void handle(OutlineParticlesPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> spawnOutlineParticles(packet.posX, packet.posY, packet.posZ));
        context.setPacketHandled(true);
    }

    private static void spawnOutlineParticles(double posX, double posY, double posZ) {
        Minecraft minecraft = Minecraft.m_91087_();
        Level world = minecraft.f_91073_;

        if (world == null) {
            return;
        }

        // Set up the particle options
        Vector3f cyanColor = new Vector3f(0.0f, 1.0f, 1.0f);
        DustParticleOptions options = new DustParticleOptions(cyanColor, 1.0f);

        // Loop to create a 9x9 square outline around the given position
        for (int i = -4; i <= 4; i++) {
            for (int k = -4; k <= 4; k++) {
                // Only border cells pass: 81 - 49 = 32 columns.
                if ((Math.abs(i) == 4 || Math.abs(k) == 4)) {  // Only spawn particles on the outer edge

                    // Start from the top (4 blocks above the center) and move down until a solid block is found
                    for (int y = 4; y >= -4; y--) {
                        // Floored per column. Example: posX 10.7 with i = -4 gives x = 6, and the
                        // particle sits at 6.5.
                        int x = (int) Math.floor(posX + i);
                        int z = (int) Math.floor(posZ + k);
                        int currentY = (int) Math.floor(posY + y);

                        // Stop below the world's lowest block
                        if (currentY < world.m_141937_()) break;

                        // Get the block at the current position
                        BlockState blockState = world.m_8055_(new BlockPos(x, currentY, z));

                        // Check if the block is not air or a fluid (e.g., water, lava)
                        if (!blockState.m_60795_() && !blockState.m_60819_().m_76170_()) {
                            world.m_7106_(options, x + 0.5, currentY + 1.1, z + 0.5, 0.0, 0.0, 0.0);
                            break;
                        }
                    }
                }
            }
        }
    }

}
