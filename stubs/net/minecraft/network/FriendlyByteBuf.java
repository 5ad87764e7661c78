// Stand-in for the game's FriendlyByteBuf, not the real class: ints and length-prefixed UTF-8
// strings over a netty ByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf {
    private final ByteBuf bytes;

    public FriendlyByteBuf(ByteBuf bytes) {
        this.bytes = bytes;
    }

    public void writeInt(int value) {
        this.bytes.writeInt(value);
    }

    public int readInt() {
        return this.bytes.readInt();
    }

    public void m_130070_(String text) {
        byte[] utf8 = text.getBytes(StandardCharsets.UTF_8);
        this.bytes.writeInt(utf8.length);
        this.bytes.writeBytes(utf8);
    }

    public String m_130277_() {
        return this.bytes.readCharSequence(this.bytes.readInt(), StandardCharsets.UTF_8).toString();
    }
}
