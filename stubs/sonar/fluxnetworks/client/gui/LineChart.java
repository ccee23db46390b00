package sonar.fluxnetworks.client.gui;

import java.util.List;

import sonar.fluxnetworks.common.core.FluxUtils;

/** Stand-in for Flux Networks' line chart: the y axis reaches one step past the highest value. */
public class LineChart {
    public long maxUnitY;
    public String displayUnitY = "";

    public void updateData(List<Long> data) {
        calculateUnitY(data);
    }

    private void calculateUnitY(List<Long> data) {
        long max = 1;
        for (long value : data) max = Math.max(max, value);
        long unit = (long) Math.pow(10, Math.max(0, (int) Math.log10(max) - 1));
        maxUnitY = (max / unit + 1) * unit;
        displayUnitY = FluxUtils.format(maxUnitY, FluxUtils.TypeNumberFormat.COMPACT, "");
    }
}
