// Stand-in for Minecraft 1.20.1 (a mirror image of a structure), written from the mod's calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
    NONE, LEFT_RIGHT, FRONT_BACK;

    /** getRotation: the turn that the mirror gives a block facing that way. */
    public Rotation m_54846_(Direction d) {
        boolean alongZ = d == Direction.NORTH || d == Direction.SOUTH;
        boolean alongX = d == Direction.EAST || d == Direction.WEST;
        return switch (this) {
            case NONE -> Rotation.NONE;
            case LEFT_RIGHT -> alongZ ? Rotation.CLOCKWISE_180 : Rotation.NONE;
            case FRONT_BACK -> alongX ? Rotation.CLOCKWISE_180 : Rotation.NONE;
        };
    }
}
