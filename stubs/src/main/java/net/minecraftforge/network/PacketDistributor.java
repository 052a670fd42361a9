// Stand-in for Forge 1.20.1 (packet targets), written from the mod's calls.
package net.minecraftforge.network;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Who receives a message sent to clients. The stand-in runs one client, whose player is
 * {@code Minecraft.m_91087_().f_91074_}; a target says whether that client receives the message.
 */
public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(player -> client -> client != null && player.m_20148_().equals(client.m_20148_()));
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>(none -> client -> client != null);
    public static final PacketDistributor<TargetPoint> NEAR = new PacketDistributor<>(point -> client -> client != null
            && client.m_9236_().m_46472_().equals(point.dim)
            && client.m_20275_(point.x, point.y, point.z) < point.r2 * point.r2);

    /** Whether the client's player receives a message for this target. */
    public interface Receives {
        boolean test(Player clientPlayer);
    }

    private final Function<T, Receives> targets;

    private PacketDistributor(Function<T, Receives> targets) {
        this.targets = targets;
    }

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(targets.apply(input.get()));
    }

    public PacketTarget noArg() {
        return new PacketTarget(targets.apply(null));
    }

    public static final class PacketTarget {
        private final Receives receives;

        PacketTarget(Receives receives) {
            this.receives = receives;
        }

        /**
         * Forge's PacketTarget sends the packet to connections; this one only tests the one
         * client's player.
         */
        public boolean reachesClient() {
            return receives.test(Minecraft.m_91087_().f_91074_);
        }
    }

    public static final class TargetPoint {
        private final double x;
        private final double y;
        private final double z;
        private final double r2;
        private final ResourceKey<Level> dim;

        /**
         * Unlike Forge's TargetPoint, no form here takes a player to leave out of NEAR.
         */
        public TargetPoint(double x, double y, double z, double r2, ResourceKey<Level> dim) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.r2 = r2;
            this.dim = dim;
        }

        public static Supplier<TargetPoint> p(double x, double y, double z, double r2, ResourceKey<Level> dim) {
            TargetPoint point = new TargetPoint(x, y, z, r2, dim);
            return () -> point;
        }
    }
}
