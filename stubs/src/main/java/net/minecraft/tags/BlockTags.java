// Stand-in for Minecraft 1.20.1 (block tags), written from the mod's calls.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    private static final ResourceKey<Registry<Block>> BLOCK = ResourceKey.m_135788_(new ResourceLocation("block"));

    /** logs; members are added where the blocks are made (Blocks). */
    public static final TagKey<Block> f_13106_ = TagKey.m_203882_(BLOCK, new ResourceLocation("logs"));
    public static final TagKey<Block> f_13090_ = TagKey.m_203882_(BLOCK, new ResourceLocation("planks"));
}
