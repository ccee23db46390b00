package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.text.ITextComponent;

/** Stand-in for Minecraft's server-side player: keeps the chat messages sent to it. */
public class EntityPlayerMP {
    public final List<ITextComponent> messages = new ArrayList<>();

    /**
     * Only stored here; the game sends it to the client.
     */
    public void func_145747_a(ITextComponent message) { messages.add(message); }
}
