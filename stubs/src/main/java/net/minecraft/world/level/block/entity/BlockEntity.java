// Stand-in for Minecraft 1.20.1 (data and behaviour kept at a block's position), written from the mod's calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    private final BlockEntityType<?> type;
    protected Level level;
    protected final BlockPos worldPosition;
    protected boolean remove;
    private BlockState blockState;
    private CompoundTag persistentData;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.worldPosition = pos;
        this.blockState = state;
    }

    public BlockPos m_58899_() { return worldPosition; }

    public Level m_58904_() { return level; }

    public void m_142339_(Level level) { this.level = level; }

    public BlockState m_58900_() { return blockState; }

    public void m_155250_(BlockState state) { this.blockState = state; }

    public BlockEntityType<?> m_58903_() { return type; }

    /** setChanged: neighbours hear that the output changed. */
    public void m_6596_() {
        if (level != null && !blockState.m_60795_()) level.m_46717_(worldPosition, blockState.m_60734_());
    }

    public void m_7651_() { this.remove = true; }

    public boolean m_58901_() { return remove; }

    public void m_6339_() { this.remove = false; }

    public void m_142466_(CompoundTag tag) {
        if (tag.m_128441_("ForgeData")) persistentData = tag.m_128469_("ForgeData");
    }

    protected void m_183515_(CompoundTag tag) {
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData.m_6426_());
    }

    public final CompoundTag m_187482_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    /** getUpdateTag: what the client copy receives; nothing unless the block entity says. */
    public CompoundTag m_5995_() { return new CompoundTag(); }

    /** getUpdatePacket: none unless the block entity sends one. */
    public Packet<ClientGamePacketListener> m_58483_() { return null; }

    /** Forge's onDataPacket: the client copy reads the packet's tag. */
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket packet) {
        CompoundTag tag = packet.m_131708_();
        if (tag != null) handleUpdateTag(tag);
    }

    /** Forge's handleUpdateTag: the client copy reads the update tag. */
    public void handleUpdateTag(CompoundTag tag) { m_142466_(tag); }
}
