// Stand-in for Minecraft 1.20.1 (the game host: a server level and its client copy, players, ticks and player actions), written from the mod's calls.
package host;

import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.FireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;

/** One world at a time: {@link #start} builds it, {@link #tick} runs it, the actions act in it as a player would. */
public final class Host {
    public static ServerLevel server;
    public static ClientLevel client;
    public static ServerPlayer player;
    public static LocalPlayer clientPlayer;

    private Host() {}

    /** Loads the mod (once per JVM) and builds a fresh world: a stone floor at y=0 and a player at (0.5, 1, 0.5). */
    public static ServerPlayer start(String... modsLeftOut) {
        Loader.load(modsLeftOut);
        server = new ServerLevel();
        client = new ClientLevel();
        server.setClient(client);
        for (BlockPos p : BlockPos.m_121940_(new BlockPos(-8, 0, -8), new BlockPos(8, 0, 8))) {
            server.m_7731_(p, Blocks.f_50069_.m_49966_(), 2);
        }
        player = new ServerPlayer(server);
        player.m_6034_(0.5, 1, 0.5);
        server.m_7967_(player);
        clientPlayer = new LocalPlayer(client);
        clientPlayer.m_20084_(player.m_20148_());
        clientPlayer.m_6034_(0.5, 1, 0.5);
        client.m_7967_(clientPlayer);
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.f_91073_ = client;
        minecraft.f_91074_ = clientPlayer;
        minecraft.f_91080_ = null;
        minecraft.m_91106_().m_120407_();
        return player;
    }

    /** One game tick: server tick events around each level's tick (block entities, entities, players). */
    public static void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        for (Level level : List.of(server, client)) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
            level.tickLevel(p -> {
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, p));
                p.m_8119_();
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
            });
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        Minecraft.m_91087_().m_91398_();
    }

    public static void tick(int n) {
        for (int i = 0; i < n; i++) tick();
    }

    /** Rain over the world, as the weather command sets it. */
    public static void setRaining(boolean raining) {
        server.m_8606_(0, raining ? 6000 : 0, raining, false);
    }

    /** The time of day, as the time command sets it. */
    public static void setDayTime(long time) {
        server.m_8615_(time);
    }

    /**
     * The player places the block of a block item at pos: the state for placement, setBlock with
     * neighbour updates, setPlacedBy, then Forge's EntityPlaceEvent (cancelled: the old block is back).
     */
    public static InteractionResult place(ServerPlayer placer, BlockPos pos, ItemStack stack) {
        if (!(stack.m_41720_() instanceof BlockItem blockItem)) return InteractionResult.PASS;
        Level level = placer.m_9236_();
        BlockState old = level.m_8055_(pos);
        Block oldBlock = old.m_60734_();
        if (!old.m_60795_() && old.m_60819_().m_76178_() && !(oldBlock instanceof FireBlock) && !(oldBlock instanceof BushBlock)) {
            return InteractionResult.FAIL;
        }
        placer.m_21008_(InteractionHand.MAIN_HAND, stack);
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false);
        Block block = blockItem.m_40614_();
        BlockState state = block.m_5573_(new BlockPlaceContext(placer, InteractionHand.MAIN_HAND, stack, hit));
        if (state == null || !state.m_60710_(level, pos)) return InteractionResult.FAIL;
        level.m_7731_(pos, state, 11);
        block.m_6402_(level, pos, state, placer, stack);
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, state, placer))) {
            level.m_7731_(pos, old, 11);
            return InteractionResult.FAIL;
        }
        if (!placer.m_7500_()) stack.m_41774_(1);
        return InteractionResult.CONSUME;
    }

    /**
     * The player right-clicks a block face with the item in hand: the client first, as the game
     * predicts it, then the server. Each side posts RightClickBlock (cancelled: nothing more), then
     * the block's use, then, unless the block used the click, the item's useOn.
     */
    public static InteractionResult useOn(ServerPlayer user, InteractionHand hand, BlockPos pos, Direction face) {
        if (user == player && clientPlayer != null) {
            clientPlayer.m_21008_(hand, user.m_21120_(hand).m_41777_());
            clientPlayer.m_20260_(user.m_6144_());
            useOnSide(clientPlayer, client, hand, pos, face);
        }
        InteractionResult result = useOnSide(user, user.m_9236_(), hand, pos, face);
        if (user == player && clientPlayer != null) clientPlayer.m_21008_(hand, user.m_21120_(hand).m_41777_());
        return result;
    }

    private static InteractionResult useOnSide(Player user, Level level, InteractionHand hand, BlockPos pos, Direction face) {
        Vec3 at = Vec3.m_82512_(pos).m_82520_(face.m_122429_() * 0.5, face.m_122430_() * 0.5, face.m_122431_() * 0.5);
        BlockHitResult hit = new BlockHitResult(at, face, pos, false);
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(user, hand, pos, hit))) {
            return InteractionResult.FAIL;
        }
        boolean skipBlock = user.m_6144_() && (!user.m_21205_().m_41619_() || !user.m_21206_().m_41619_());
        if (!skipBlock) {
            InteractionResult used = level.m_8055_(pos).m_60664_(level, user, hand, hit);
            if (used.m_19077_()) return used;
        }
        ItemStack stack = user.m_21120_(hand);
        if (stack.m_41619_()) return InteractionResult.PASS;
        return stack.m_41661_(new UseOnContext(user, hand, hit));
    }

    /** The player drops a stack: an item entity resting at the bottom centre of pos, with a thrown item's pickup delay. */
    public static ItemEntity drop(ServerPlayer dropper, ItemStack stack, BlockPos pos) {
        Level level = dropper.m_9236_();
        ItemEntity item = new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, stack);
        item.m_32010_(40);
        level.m_7967_(item);
        return item;
    }
}
