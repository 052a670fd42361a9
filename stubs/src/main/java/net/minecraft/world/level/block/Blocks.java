// Stand-in for Minecraft 1.20.1 (the vanilla blocks the mod and the host use), written from the mod's calls.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block f_50016_ = register("air", new AirBlock(Properties.m_284310_().m_60910_()));
    public static final Block f_50069_ = register("stone", new Block(Properties.m_284310_().m_60913_(1.5F, 6.0F)));
    public static final Block f_50440_ = register("grass_block", new Block(Properties.m_284310_().m_60978_(0.6F)));
    public static final Block f_50493_ = register("dirt", new Block(Properties.m_284310_().m_60978_(0.5F)));
    public static final Block f_49999_ = register("oak_log", new Block(Properties.m_284310_().m_60978_(2.0F)));
    public static final Block f_50705_ = register("oak_planks", new Block(Properties.m_284310_().m_60913_(2.0F, 3.0F)));
    public static final Block f_50111_ = register("dandelion", new BushBlock(Properties.m_284310_().m_60910_().m_60966_()));
    public static final Block f_49990_ = register("water", new LiquidBlock(Fluids.f_76193_, Properties.m_284310_().m_60910_().m_60978_(100.0F)));
    public static final Block f_50083_ = register("fire", new FireBlock(Properties.m_284310_().m_60910_().m_60966_()));
    public static final Block f_50094_ = register("furnace", new FurnaceBlock(Properties.m_284310_().m_60999_().m_60978_(3.5F)));
    public static final Block f_50619_ = register("smoker", new SmokerBlock(Properties.m_284310_().m_60999_().m_60978_(3.5F)));
    public static final Block f_50620_ = register("blast_furnace", new BlastFurnaceBlock(Properties.m_284310_().m_60999_().m_60978_(3.5F)));
    /** Village points: what makes a village for the siege's village check. */
    public static final Block BELL = register("bell", new Block(Properties.m_284310_().m_60978_(5.0F)));
    /**
     * The bell and this bed are plain blocks here, with none of the game's bell or bed behaviour.
     */
    public static final Block WHITE_BED = register("white_bed", new Block(Properties.m_284310_().m_60978_(0.2F)));

    static {
        // Only these two blocks go into the two tags, while the game fills its tags from data
        // packs.
        BlockTags.f_13106_.add(f_49999_);
        BlockTags.f_13090_.add(f_50705_);
    }

    private static Block register(String name, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", name), block);
        return block;
    }
}
