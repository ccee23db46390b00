/*
 * Draws the core's screen for the client copy of a tier 9 core and checks the text, colour and
 * position records left in Gui.drawn, then checks EnergyFormat's number, time and discharge
 * helpers. JUnit makes a new instance for each test, so each test gets a fresh world and core.
 */
package com.quaronix.energycoreextend;

import static com.quaronix.energycoreextend.Game.CORE;
import static com.quaronix.energycoreextend.Game.api;
import static java.math.BigInteger.valueOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brandon3055.draconicevolution.blocks.tileentity.TileEnergyStorageCore;
import com.brandon3055.draconicevolution.client.gui.GuiEnergyCore;
import com.brandon3055.draconicevolution.client.render.tile.RenderTileEnergyStorageCore;
import com.quaronix.energycoreextend.client.EnergyFormat;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Gui;
import net.minecraft.world.World;

import org.junit.Test;

/** The screen is 427 by 240 and the core's panel 180 by 200, so the panel starts at (123, 20). */
public class GuiTest {
    private final World world = new World();
    private final TileEnergyStorageCore core = Game.tier9Core(world, 0);

    /**
     * A new screen is built on the client tile each time, so it reflects the last sync. The list
     * is cleared after the setup calls so that only the draw call's records are kept, and a copy
     * is returned because the next draw clears it.
     */
    private List<String> draw(int mouseX, int mouseY) {
        GuiEnergyCore gui = new GuiEnergyCore((TileEnergyStorageCore) world.client.func_175625_s(CORE));
        gui.func_73866_w_();
        gui.func_73876_c();
        Gui.drawn.clear();
        gui.func_73863_a(mouseX, mouseY, 0);
        return new ArrayList<>(Gui.drawn);
    }

    /**
     * Twenty ticks of the same flow fill the 20-tick average, so the rate shown equals perTick. A
     * negative value extracts, and 0 extracts nothing.
     */
    private void flow(long perTick) {
        for (int tick = 0; tick < 20; tick++) {
            if (perTick > 0) api(core).receiveEnergyLong(perTick, false);
            else api(core).extractEnergyLong(-perTick, false);
            world.tick();
        }
    }

    @Test
    public void tierButtonsFollowTheTierAndTheStore() {
        // Id 0 toggles the core that tier9Core left on. The store then becomes Long.MAX_VALUE + 1,
        // one above tier 8's capacity.
        Game.packet(core, 0);
        api(core).receiveEnergyLong(Long.MAX_VALUE, false);
        api(core).receiveEnergyLong(1, false);
        world.tick();
        // The mouse at (172, 131) is on Tier Down, which is greyed (#A0A0A0), and its hint is
        // drawn 12 right and 12 up at (184, 119).
        List<String> drawn = draw(172, 131);
        assertTrue(drawn.contains("Tier Up @254,131 #A0A0A0 shadow"));
        assertTrue(drawn.contains("Tier Down @172,131 #A0A0A0 shadow"));
        assertTrue(drawn.contains("Discharge below the tier 8 capacity first @184,119 #FFFFFF shadow"));

        // At exactly Long.MAX_VALUE the store fits tier 8, so Tier Down is enabled (#E0E0E0).
        api(core).extractEnergyLong(1, false);
        world.tick();
        assertTrue(draw(0, 0).contains("Tier Down @172,131 #E0E0E0 shadow"));
        Game.packet(core, 2);
        drawn = draw(0, 0);
        assertTrue(drawn.contains("Tier Up @254,131 #E0E0E0 shadow"));
        assertTrue(drawn.contains("9223372036854775807 RF @213,47 #555555"));
        core.coreStructure.placeTier(8);
        Game.packet(core, 0);
        world.tick();
        assertTrue(draw(0, 0).contains("Tier Up @254,131 #A0A0A0 shadow"));
    }

    @Test
    public void unlimitedCoreShowsItsStoreRateAndTimeLeft() {
        BigInteger target = new BigInteger("1234567890123456789012");
        // Each pass adds at most Long.MAX_VALUE, the most one long call carries, until the target
        // is reached.
        while (api(core).getStoredBig().compareTo(target) < 0) {
            api(core).receiveEnergyLong(target.subtract(api(core).getStoredBig()).min(Game.MAX).longValue(), false);
        }
        world.tick();
        // Twenty ticks at −1,000,000,000 remove 20,000,000,000, which leaves
        // 1,234,567,890,103,456,789,012, shown compactly as 1.234E21.
        flow(-1_000_000_000L);
        // At 1,000,000,000 a tick, that store lasts about 1,234,567,890,103 ticks, or
        // 61,728,394,505 seconds. With 365-day years this is 1,957 years, 144 days and 905
        // seconds, shown as 00:15:05.
        List<String> drawn = draw(0, 0);
        for (String line : new String[] {"gui.de.capacity.txt @213,36 #FFAA00 shadow", "Unlimited @213,47 #555555",
                "1.234E21 RF @213,69 #555555", "Transfer (discharging) @213,79 #FFAA00 shadow", "-1,000,000,000 RF/t @213,90 #FF0000",
                "1,957 years, 144 days 00:15:05 @213,100 #555555", "energy bar 0/1 @128,112 #FF0000", "Unlimited @213,115 #FFFFFF shadow"}) {
            assertTrue(line, drawn.contains(line));
        }
        int[][] hovers = {{213, 47}, {213, 69}, {128, 112}, {213, 90}, {213, 100}};
        String[] tooltips = {"This core has no capacity limit", "1,234,567,890,103,456,789,012 RF", "1,234,567,890,103,456,789,012 RF",
                "-1,000,000,000 RF/t", "Empty in 1,957 years, 144 days 00:15:05"};
        for (int i = 0; i < hovers.length; i++) {
            // Each tooltip is expected 12 right of and 12 above the mouse.
            String tooltip = tooltips[i] + " @" + (hovers[i][0] + 12) + "," + (hovers[i][1] - 12) + " #FFFFFF shadow";
            assertTrue(tooltip, draw(hovers[i][0], hovers[i][1]).contains(tooltip));
        }

        flow(2_000_000_000L);
        drawn = draw(0, 0);
        assertTrue(drawn.contains("+2,000,000,000 RF/t @213,90 #00FF00 shadow"));
        // While the core charges, no time-left line is drawn at y 100.
        assertFalse(drawn.toString().contains("@213,100"));
        flow(0);
                assertTrue(draw(0, 0).contains("0 RF/t @213,90 #222222"));
    }

    @Test
    public void tier9CoreRendersWithTier8Scales() {
        world.tick();
        // Nothing is asserted. The test passes if rendering the synced client tile returns without
        // throwing.
        new RenderTileEnergyStorageCore().render((TileEnergyStorageCore) world.client.func_175625_s(CORE), 0, 0, 0, 0, 0, 1);
    }

    @Test
    public void energyFormatGroupsShortValuesAndRoundsLongOnesDown() {
        // Values up to 999,999,999,999 are grouped in full. Larger ones keep four digits and an E
        // exponent, rounding down, so 1,999,999,999,999 gives 1.999E12.
        assertEquals("999,999,999,999", EnergyFormat.compact(valueOf(999_999_999_999L)));
        assertEquals("1.999E12", EnergyFormat.compact(valueOf(1_999_999_999_999L)));
        assertEquals("12.34E12", EnergyFormat.compact(valueOf(12_345_678_901_234L)));
        // A positive rate gives 0 ticks. At −10, a store of 1000 lasts 100 ticks.
        assertEquals(BigInteger.ZERO, EnergyFormat.dischargeTicks(valueOf(1000), 10));
        assertEquals(valueOf(100), EnergyFormat.dischargeTicks(valueOf(1000), -10));
        // 1,800,000 ticks is 90,000 seconds, one day and one hour. 100 ticks is 5 seconds, and the
        // empty year and day parts are left out.
        assertEquals("1 d 01:00:00", EnergyFormat.duration(valueOf(20L * 90_000), "y", "d"));
        assertEquals("00:00:05", EnergyFormat.duration(valueOf(100), "y", "d"));
    }
}
