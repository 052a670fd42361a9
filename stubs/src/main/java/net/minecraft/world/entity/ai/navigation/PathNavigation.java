// Stand-in for Minecraft 1.20.1 (finds and follows a walking route), written from the mod's calls.
package net.minecraft.world.entity.ai.navigation;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private static final int MAX_RANGE = 24;
    protected final Mob f_26494_;
    protected final Level f_26495_;
    @Nullable
    protected Path f_26496_;
    protected double f_26497_;

    public PathNavigation(Mob mob, Level level) {
        this.f_26494_ = mob;
        this.f_26495_ = level;
    }

    /**
     * A breadth-first search capped at 24 blocks of Manhattan distance that ignores follow range
     * and gives null for an unreachable target, while Minecraft's pathfinder returns a partial
     * path marked as unable to reach.
     */
    @Nullable
    public Path m_7864_(BlockPos target, int accuracy) {
        BlockPos start = f_26494_.m_20183_();
        Map<BlockPos, BlockPos> cameFrom = new HashMap<>();
        ArrayDeque<BlockPos> open = new ArrayDeque<>();
        cameFrom.put(start, start);
        open.add(start);
        while (!open.isEmpty()) {
            BlockPos pos = open.poll();
            if (manhattan(pos, target) <= accuracy) {
                List<BlockPos> nodes = new ArrayList<>();
                for (BlockPos at = pos; !at.equals(start); at = cameFrom.get(at)) {
                    nodes.add(at);
                }
                Collections.reverse(nodes);
                return new Path(nodes, true);
            }
            for (Direction direction : Direction.Plane.HORIZONTAL) {
                for (int dy = -1; dy <= 1; dy++) {
                    BlockPos next = pos.m_121945_(direction).m_7918_(0, dy, 0);
                    if (!cameFrom.containsKey(next) && manhattan(next, start) <= MAX_RANGE && canStand(next)
                            && (dy <= 0 || isOpen(pos.m_7918_(0, 2, 0)))) {
                        cameFrom.put(next, pos);
                        open.add(next);
                    }
                }
            }
        }
        return null;
    }

    @Nullable
    public Path m_6570_(Entity entity, int accuracy) {
        return m_7864_(entity.m_20183_(), accuracy);
    }

    private static int manhattan(BlockPos a, BlockPos b) {
        return Math.abs(a.m_123341_() - b.m_123341_()) + Math.abs(a.m_123342_() - b.m_123342_()) + Math.abs(a.m_123343_() - b.m_123343_());
    }

    private boolean isOpen(BlockPos pos) {
        BlockState state = f_26495_.m_8055_(pos);
        return state.m_60795_() || !state.m_60815_();
    }

    private boolean canStand(BlockPos pos) {
        return isOpen(pos) && isOpen(pos.m_7494_()) && !isOpen(pos.m_7495_());
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        return m_26536_(m_7864_(BlockPos.m_274561_(x, y, z), 1), speed);
    }

    public boolean m_5624_(Entity entity, double speed) {
        return m_26536_(m_6570_(entity, 1), speed);
    }

    public boolean m_26536_(@Nullable Path path, double speed) {
        this.f_26496_ = path == null || path.m_77392_() ? null : path;
        this.f_26497_ = speed;
        return f_26496_ != null;
    }

    public boolean m_26571_() {
        return f_26496_ == null || f_26496_.m_77392_();
    }

    public void m_26573_() {
        f_26496_ = null;
    }

    /**
     * Steers by setting the velocity, yaw and jump flag directly, while Minecraft hands the next
     * node to the mob's move control.
     */
    public void m_7638_() {
        if (m_26571_()) {
            return;
        }
        BlockPos node = f_26496_.m_77400_();
        double dx = node.m_123341_() + 0.5 - f_26494_.m_20185_();
        double dz = node.m_123343_() + 0.5 - f_26494_.m_20189_();
        double distance = Math.sqrt(dx * dx + dz * dz);
        if (distance < 0.5 && Math.abs(node.m_123342_() - f_26494_.m_20186_()) < 1.0) {
            f_26496_.m_77374_();
            if (f_26496_.m_77392_()) {
                Vec3 motion = f_26494_.m_20184_();
                f_26494_.m_20334_(0, motion.f_82480_, 0);
            }
            return;
        }
        double speed = Math.min(distance, f_26494_.m_21133_(Attributes.f_22279_) * f_26497_);
        f_26494_.m_20334_(dx / distance * speed, f_26494_.m_20184_().f_82480_, dz / distance * speed);
        f_26494_.m_146922_((float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0));
        f_26494_.m_6862_(node.m_123342_() > f_26494_.m_20186_() + 0.5);
    }
}
