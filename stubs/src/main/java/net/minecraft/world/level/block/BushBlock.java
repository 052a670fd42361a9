// Stand-in for Minecraft 1.20.1 (a small plant), written from the mod's calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.common.PlantType;

public class BushBlock extends Block implements IPlantable {
    public BushBlock(Properties properties) {
        super(properties);
    }

    /** canSurvive: on grass or dirt. */
    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        Block below = level.m_8055_(pos.m_7495_()).m_60734_();
        // Only grass and dirt count here; the game's bush also accepts farmland and every block in
        // the dirt tag.
        return below == Blocks.f_50440_ || below == Blocks.f_50493_;
    }

    @Override
    public PlantType getPlantType(BlockGetter level, BlockPos pos) {
        return PlantType.PLAINS;
    }
}
