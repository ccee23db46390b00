package net.minecraft.block;

/** Stand-in for Minecraft's Block, known by its registry name. */
public class Block {
    private final String name;

    public Block(String name) {
        this.name = name;
    }

    /**
     * Gives the bare name; the game's Block prints Block{name}.
     */
    @Override public String toString() { return name; }
}
