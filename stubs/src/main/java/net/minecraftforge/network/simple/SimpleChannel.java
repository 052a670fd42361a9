// Stand-in for Forge 1.20.1 (packet channel), written from the mod's calls.
package net.minecraftforge.network.simple;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Messages by class, each with its index, encoder, decoder and handler. Every send encodes the
 * message into a buffer, decodes a new message from it on the receiving side and runs the handler
 * there with that side's context, as the game's connection does.
 */
public class SimpleChannel {
    private record Entry<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler,
                            Optional<NetworkDirection> direction) {}

    private final ResourceLocation name;
    private final Map<Class<?>, Entry<?>> byClass = new LinkedHashMap<>();
    private final Map<Integer, Entry<?>> byIndex = new LinkedHashMap<>();
    private Supplier<ServerPlayer> serverSender = () -> null;

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public ResourceLocation getName() {
        return name;
    }

    /** The host tells the channel which server player sends the client's messages. */
    public void setServerSender(Supplier<ServerPlayer> sender) {
        this.serverSender = sender;
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        registerMessage(index, type, encoder, decoder, handler, Optional.empty());
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
        if (byIndex.containsKey(index)) throw new IllegalArgumentException("index " + index + " is already taken on " + name);
        if (byClass.containsKey(type)) throw new IllegalArgumentException(type.getName() + " is already registered on " + name);
        Entry<M> entry = new Entry<>(index, type, encoder, decoder, handler, direction);
        byClass.put(type, entry);
        byIndex.put(index, entry);
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int index) {
        return new MessageBuilder<>(this, type, index, Optional.empty());
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int index, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, index, Optional.of(direction));
    }

    /** Sends to the clients the target names. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        if (target.reachesClient()) deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
    }

    public <M> void sendToServer(M message) {
        deliver(message, NetworkDirection.PLAY_TO_SERVER, serverSender.get());
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkDirection direction, ServerPlayer sender) {
        Entry<M> entry = (Entry<M>) byClass.get(message.getClass());
        if (entry == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on " + name);
        if (entry.direction().isPresent() && entry.direction().get() != direction) {
            throw new IllegalStateException(message.getClass().getName() + " may only be sent " + entry.direction().get());
        }
        FriendlyByteBuf out = new FriendlyByteBuf(Unpooled.buffer());
        out.writeByte(entry.index());
        entry.encoder().accept(message, out);
        FriendlyByteBuf in = out.copy();
        Entry<M> received = (Entry<M>) byIndex.get((int) in.readByte());
        M decoded = received.decoder().apply(in);
        if (in.isReadable()) throw new IllegalStateException("Message " + message.getClass().getName() + " left " + in.readableBytes() + " bytes unread");
        NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
        received.handler().accept(decoded, () -> context);
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int index;
        private final Optional<NetworkDirection> direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(SimpleChannel channel, Class<M> type, int index, Optional<NetworkDirection> direction) {
            this.channel = channel;
            this.type = type;
            this.index = index;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> consumerNetworkThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = (message, context) -> {
                context.get().enqueueWork(() -> consumer.accept(message, context));
                context.get().setPacketHandled(true);
            };
            return this;
        }

        public void add() {
            channel.registerMessage(index, type, encoder, decoder, consumer, direction);
        }
    }
}
