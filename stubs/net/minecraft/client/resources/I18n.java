package net.minecraft.client.resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import net.minecraftforge.fml.common.Loader;

/** Stand-in for Minecraft's client I18n: each loaded mod's assets/MODID/lang/en_us.lang on the class path. */
public class I18n {
    public static String func_135052_a(String key, Object... args) {
        for (String modId : Loader.modIds()) {
            InputStream in = I18n.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.lang");
            if (in == null) continue;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    // A malformed pattern throws here, where Minecraft gives a format-error text
                    // instead.
                    if (line.startsWith(key + "=")) return String.format(line.substring(key.length() + 1), args);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return key;
    }
}
