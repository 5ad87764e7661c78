// Stand-in for the loader's SimpleChannel, not the real class. A message is encoded to bytes with
// its discriminator first. Only the player at this process's client (Minecraft.f_91074_) is
// reachable: a packet for that player, when both sides accept the version, is decoded from those
// bytes and handed to the handler; a packet for any other player goes no further.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final List<Message<?>> messages = new ArrayList<>();
    private final Supplier<String> version;
    private final Predicate<String> clientAcceptedVersions;
    private final Predicate<String> serverAcceptedVersions;

    public SimpleChannel(Supplier<String> version, Predicate<String> clientAcceptedVersions,
            Predicate<String> serverAcceptedVersions) {
        this.version = version;
        this.clientAcceptedVersions = clientAcceptedVersions;
        this.serverAcceptedVersions = serverAcceptedVersions;
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        this.messages.add(new Message<>(index, type, encoder, decoder, handler));
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        FriendlyByteBuf bytes = new FriendlyByteBuf(Unpooled.buffer());
        Message<M> sent = find(m -> m.type() == message.getClass());
        bytes.writeInt(sent.index());
        sent.encoder().accept(message, bytes);

        LocalPlayer client = Minecraft.m_91087_().f_91074_;
        if (client == null || !client.m_20148_().equals(target.player().m_20148_())
                || !this.clientAcceptedVersions.test(this.version.get()) || !this.serverAcceptedVersions.test(this.version.get())) {
            return;
        }
        int index = bytes.readInt();
        Message<M> received = find(m -> m.index() == index);
        NetworkEvent.Context context = new NetworkEvent.Context();
        received.handler().accept(received.decoder().apply(bytes), () -> context);
    }

    @SuppressWarnings("unchecked")
    private <M> Message<M> find(Predicate<Message<?>> test) {
        return (Message<M>) this.messages.stream().filter(test).findFirst().orElseThrow();
    }
}
