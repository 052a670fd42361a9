package com.galvevo.burningfurnace.packets.packetsevent;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client-side puff: a flat grid of particles at one height, each with a small random drift.
 */
public class SignPacket {
    private final double posX;
    private final double posY;
    private final double posZ;

    public SignPacket(double posX, double posY, double posZ) {
        this.posX = posX;
        this.posY = posY;
        this.posZ = posZ;
    }

    public static void encode(SignPacket packet, FriendlyByteBuf buffer) {
        buffer.writeDouble(packet.posX);
        buffer.writeDouble(packet.posY);
        buffer.writeDouble(packet.posZ);
    }

    public static SignPacket decode(FriendlyByteBuf buffer) {
        return new SignPacket(
                buffer.readDouble(),
                buffer.readDouble(),
                buffer.readDouble());
    }

    public static void handle(SignPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> spawnParticleGrid(packet.posX, packet.posY, packet.posZ));
        context.setPacketHandled(true);
    }

    private static void spawnParticleGrid(double posX, double posY, double posZ) {
        Minecraft minecraft = Minecraft.m_91087_();
        Level world = minecraft.f_91073_;

        if (world == null) {
            return;
        }

        // Particle grid configuration
        int gridSize = 6;  // 6x6 grid of particles
        double spacing = 0.1;  // Spacing between particles

        // Loop through the grid and spawn particles with slight random motion
        for (int i = 0; i < gridSize; i++) {
            for (int j = 0; j < gridSize; j++) {
                // Adjust positions relative to a central point (posX, posZ)
                double x = posX - (gridSize / 2.0 * spacing) + i * spacing;
                double z = posZ - (gridSize / 2.0 * spacing) + j * spacing;

                // Spawn particles with randomized velocity to simulate natural dispersal
                int particleCount = 2;  // Spawn a few particles per grid point
                // 36 grid points times 2 gives 72 particles per packet.
                for (int k = 0; k < particleCount; k++) {
                    double xSpeed = (world.m_213780_().m_188583_() * 0.02); // Random small velocity in x
                    double ySpeed = (world.m_213780_().m_188583_() * 0.02); // Slight vertical variation
                    double zSpeed = (world.m_213780_().m_188583_() * 0.02); // Random small velocity in z

                    // Spawn the white smoke particles at each grid point with slight random motion
                    world.m_7106_(
                            ParticleTypes.f_123746_,  // White smoke particle type
                            x,                        // X-coordinate of the grid point
                            posY,                     // Y-coordinate (same for all points)
                            z,                        // Z-coordinate of the grid point
                            xSpeed, ySpeed, zSpeed    // Slight velocity for natural dispersal
                    );
                }
            }
        }
    }

}
