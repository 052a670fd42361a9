/*
 * Builds one SimpleChannel and registers seven message types with ids counted from 0 in call
 * order, so both sides must register in the same order for the ids to match. The send helpers wrap
 * INSTANCE.send with a PacketDistributor target: every player, players near a block, or one
 * player. register must run before any message is sent.
 */
package com.galvevo.burningfurnace.packets;

import com.galvevo.burningfurnace.packets.packet.UpdateGeneratorPacket;
import com.galvevo.burningfurnace.packets.packetsevent.CustomParticleEffectPacket;
import com.galvevo.burningfurnace.packets.packetsevent.DryingEffectPacket;
import com.galvevo.burningfurnace.packets.packetsevent.OutlineDamageParticlePacket;
import com.galvevo.burningfurnace.packets.packetsevent.OutlineParticlesPacket;
import com.galvevo.burningfurnace.packets.packetsevent.SignPacket;
import com.galvevo.burningfurnace.packets.packetsevent.TransformationPacket;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's network channel. Every message goes from the server to the client.
 */
public class PacketHandler {
    /**
     * The same string is sent and expected: both acceptance checks are PROTOCOL_VERSION::equals,
     * so a peer reporting any other version is refused.
     */
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Players within this distance of a position receive what is sent near it.
     */
    private static final double NEAR_DISTANCE = 64.0;

    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("burningfurnace", "main"),
            () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

    public static void register() {
        // Ids come from id++, so inserting a registration shifts every later id. As written,
        // UpdateGeneratorPacket is 0 and TransformationPacket is 6.
        int id = 0;
        INSTANCE.registerMessage(id++, UpdateGeneratorPacket.class, UpdateGeneratorPacket::toBytes, UpdateGeneratorPacket::new, UpdateGeneratorPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        INSTANCE.registerMessage(id++, CustomParticleEffectPacket.class, CustomParticleEffectPacket::encode, CustomParticleEffectPacket::decode, CustomParticleEffectPacket::handle);
        INSTANCE.registerMessage(id++, SignPacket.class, SignPacket::encode, SignPacket::decode, SignPacket::handle);
        INSTANCE.registerMessage(id++, OutlineParticlesPacket.class, OutlineParticlesPacket::encode, OutlineParticlesPacket::decode, OutlineParticlesPacket::handle);
        INSTANCE.registerMessage(id++, OutlineDamageParticlePacket.class, OutlineDamageParticlePacket::encode, OutlineDamageParticlePacket::decode, OutlineDamageParticlePacket::handle);
        INSTANCE.registerMessage(id++, DryingEffectPacket.class, DryingEffectPacket::encode, DryingEffectPacket::decode, DryingEffectPacket::handle);
        INSTANCE.registerMessage(id++, TransformationPacket.class, TransformationPacket::encode, TransformationPacket::decode, TransformationPacket::handle);
    }

    public static <MSG> void sendToAll(MSG message) {
        // PacketDistributor.ALL reaches every connected player, in any dimension.
        INSTANCE.send(PacketDistributor.ALL.noArg(), message);
    }

    public static <MSG> void sendToNear(Level level, BlockPos pos, MSG message) {
        // The target is the block centre, each coordinate plus 0.5, in the level's dimension.
        // Example: pos (2, 1, 0) becomes (2.5, 1.5, 0.5), and players within 64 of it receive the
        // message.
        INSTANCE.send(PacketDistributor.NEAR.with(PacketDistributor.TargetPoint.p(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5,
                pos.m_123343_() + 0.5, NEAR_DISTANCE, level.m_46472_())), message);
    }

    public static <MSG> void sendToPlayer(ServerPlayer player, MSG message) {
        // The supplier returns the player passed in, so only that player's connection receives the
        // message.
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
    }
}
