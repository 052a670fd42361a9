package com.galvevo.burningfurnace.packets.packetsevent;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client-side drying effect: a single particle rising straight up from the top centre of the
 * block.
 */
public class DryingEffectPacket {
    private final BlockPos pos;

    /**
     * decode delegates here, so this read must mirror encode, which writes only the position.
     */
    public DryingEffectPacket(FriendlyByteBuf buf) {
        this.pos = buf.m_130135_();
    }

    public DryingEffectPacket(BlockPos pos) {
        this.pos = pos;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130064_(this.pos);
    }

    public static DryingEffectPacket decode(FriendlyByteBuf buf) {
        return new DryingEffectPacket(buf);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            Level clientWorld = Minecraft.m_91087_().f_91073_;
            if (clientWorld != null) {
                addDryingEffect(clientWorld, this.pos);
            }
        });
        ctx.get().setPacketHandled(true);
    }

    public static void addDryingEffect(Level world, BlockPos pos) {
        RandomSource rand = world.m_213780_();

        // Initial upward velocity
        double riseSpeed = 0.05; // Adjust the vertical speed for desired effect

        // The loop runs once, so i is 0 and y is block y + 1.1. Raising the count stacks particles
        // 0.2 apart, and the 6.0 cap below first cuts in at i = 25 (1.1 + 25 * 0.2 = 6.1).
        for (int i = 0; i < 1; i++) {
            double x = pos.m_123341_() + 0.5;
            double y = pos.m_123342_() + 1.1 + (i * 0.2); // Slight vertical offset for variety
            double z = pos.m_123343_() + 0.5;

            // Consistent upward movement with minor random variation
            double velocityX = (rand.m_188500_() - 0.5) * 0.02; // Small horizontal wiggle
            double velocityY = riseSpeed; // Consistent rising speed
            double velocityZ = (rand.m_188500_() - 0.5) * 0.02; // Small horizontal wiggle

            // Add particle effect only within six blocks above the block
            if (y - pos.m_123342_() <= 6.0) {
                world.m_7106_(ParticleTypes.f_123777_,
                        x, y, z,
                        velocityX, velocityY, velocityZ);
            }
        }
    }
}
