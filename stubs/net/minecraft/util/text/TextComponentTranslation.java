package net.minecraft.util.text;

import java.util.Arrays;

/** Stand-in for Minecraft's TextComponentTranslation: a lang key, its arguments and a style; the client translates it. */
public class TextComponentTranslation implements ITextComponent {
    private final String key;
    private final Object[] args;
    private final Style style = new Style();

    public TextComponentTranslation(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    @Override public Style func_150256_b() { return style; }

    @Override public String toString() {
        return style.color + " " + key + (args.length == 0 ? "" : " " + Arrays.toString(args));
    }
}
