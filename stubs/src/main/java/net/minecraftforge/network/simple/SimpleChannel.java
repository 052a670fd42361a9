// Stand-in for Forge 1.20.1 (packet channel), written from the mod's calls.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Messages by class, each with its index, encoder, decoder and handler. Every send encodes the
 * message with its index into a buffer; the receiving side reads the index, decodes a new message
 * and runs its handler with the client's context, as the game's connection does.
 */
public class SimpleChannel {
    private record Entry<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final ResourceLocation name;
    private final Map<Class<?>, Entry<?>> byClass = new HashMap<>();
    private final Map<Integer, Entry<?>> byIndex = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        if (byIndex.containsKey(index)) throw new IllegalArgumentException("index " + index + " is already taken on " + name);
        Entry<M> entry = new Entry<>(index, type, encoder, decoder, handler);
        byClass.put(type, entry);
        byIndex.put(index, entry);
    }

    /** Sends to the clients the target names. */
    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Entry<M> entry = (Entry<M>) byClass.get(message.getClass());
        if (entry == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on " + name);
        if (!target.reachesClient()) return;
        FriendlyByteBuf out = new FriendlyByteBuf(Unpooled.buffer());
        out.writeByte(entry.index());
        entry.encoder().accept(message, out);
        FriendlyByteBuf in = out.copy();
        Entry<M> received = (Entry<M>) byIndex.get((int) in.readByte());
        M decoded = received.decoder().apply(in);
        if (in.isReadable()) throw new IllegalStateException("Message " + message.getClass().getName() + " left " + in.readableBytes() + " bytes unread");
        NetworkEvent.Context context = new NetworkEvent.Context(null);
        received.handler().accept(decoded, () -> context);
    }
}
