// Stand-in for the game's MutableComponent, not the real class.
package net.minecraft.network.chat;

import java.util.function.UnaryOperator;

public class MutableComponent implements Component {
    private final String text;
    private Style style = Style.EMPTY;

    public MutableComponent(String text) {
        this.text = text;
    }

    public MutableComponent m_130938_(UnaryOperator<Style> change) {
        this.style = change.apply(this.style);
        return this;
    }

    @Override
    public String getString() {
        // Only this component's own text is returned; the game's getString also includes siblings.
        return this.text;
    }

    @Override
    public Style getStyle() {
        return this.style;
    }
}
