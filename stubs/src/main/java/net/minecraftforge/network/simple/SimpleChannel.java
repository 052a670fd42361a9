// Stand-in for Forge 1.20.1 (packet channel), written from the mod's calls.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Messages by class, each with its index, encoder, decoder and handler. Every send encodes the
 * message with its index into a buffer; the receiving side reads the index, decodes a new message
 * and runs its handler with the receiving side's context, as the game's connection does. A message
 * registered for one direction is dropped when it arrives the other way.
 */
public class SimpleChannel {
    private record Entry<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler,
                            Optional<NetworkDirection> direction) {}

    private final ResourceLocation name;
    private final Map<Class<?>, Entry<?>> byClass = new HashMap<>();
    private final Map<Integer, Entry<?>> byIndex = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        registerMessage(index, type, encoder, decoder, handler, Optional.empty());
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
        if (byIndex.containsKey(index)) throw new IllegalArgumentException("index " + index + " is already taken on " + name);
        Entry<M> entry = new Entry<>(index, type, encoder, decoder, handler, direction);
        byClass.put(type, entry);
        byIndex.put(index, entry);
    }

    /** Sends to the clients the target names. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        entry(message);
        if (!target.reachesClient()) return;
        deliver(message, NetworkDirection.PLAY_TO_CLIENT, new NetworkEvent.Context(null));
    }

    /** Sends from the client's player to the same player on the server. */
    public <M> void sendToServer(M message) {
        Minecraft minecraft = Minecraft.m_91087_();
        ServerPlayer sender = (ServerPlayer) minecraft.f_91073_.server.m_6907_().stream()
                .filter(p -> p.m_20148_().equals(minecraft.f_91074_.m_20148_())).findFirst().orElseThrow();
        deliver(message, NetworkDirection.PLAY_TO_SERVER, new NetworkEvent.Context(sender));
    }

    @SuppressWarnings("unchecked")
    private <M> Entry<M> entry(M message) {
        Entry<M> entry = (Entry<M>) byClass.get(message.getClass());
        if (entry == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on " + name);
        return entry;
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkDirection direction, NetworkEvent.Context context) {
        Entry<M> entry = entry(message);
        FriendlyByteBuf out = new FriendlyByteBuf(Unpooled.buffer());
        out.writeByte(entry.index());
        entry.encoder().accept(message, out);
        FriendlyByteBuf in = out.copy();
        Entry<M> received = (Entry<M>) byIndex.get((int) in.readByte());
        M decoded = received.decoder().apply(in);
        if (in.isReadable()) throw new IllegalStateException("Message " + message.getClass().getName() + " left " + in.readableBytes() + " bytes unread");
        if (received.direction().isPresent() && received.direction().get() != direction) return;
        received.handler().accept(decoded, () -> context);
    }
}
