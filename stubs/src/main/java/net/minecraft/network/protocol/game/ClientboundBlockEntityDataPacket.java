// Stand-in for Minecraft 1.20.1 (a block entity's data sent to the client), written from the mod's calls.
package net.minecraft.network.protocol.game;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.entity.BlockEntity;

/** The position of a block entity and the tag it chose to send. */
public class ClientboundBlockEntityDataPacket implements Packet<ClientGamePacketListener> {
    private final BlockPos pos;
    private final CompoundTag tag;

    private ClientboundBlockEntityDataPacket(BlockPos pos, CompoundTag tag) {
        this.pos = pos;
        this.tag = tag;
    }

    /** create with the tag the function makes. */
    public static ClientboundBlockEntityDataPacket m_195642_(BlockEntity blockEntity, Function<BlockEntity, CompoundTag> tagMaker) {
        return new ClientboundBlockEntityDataPacket(blockEntity.m_58899_(), tagMaker.apply(blockEntity));
    }

    /** create with the block entity's update tag. */
    public static ClientboundBlockEntityDataPacket m_195640_(BlockEntity blockEntity) {
        return m_195642_(blockEntity, BlockEntity::m_5995_);
    }

    /** getTag. */
    public CompoundTag m_131708_() {
        return tag;
    }
}
