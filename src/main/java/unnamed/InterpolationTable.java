/*
 * Maps float keys to int outputs by piecewise-linear lookup. interpolate binary-searches each
 * query in inputs, takes the output on an exact hit, blends the two neighbouring outputs between
 * keys, and clamps to the first or last output outside the range, returning a new table of the
 * queries and their results. The constructor keeps the given arrays as they are, and copyFrom
 * overwrites entries in place.
 */
package unnamed;

import java.util.Arrays;

public final class InterpolationTable {
    public final float[] inputs;
    public final int[] outputs;

    public InterpolationTable(float[] inputs, int[] outputs) {
        this.inputs = inputs;
        this.outputs = outputs;
    }

    /**
     * Copies as many entries as the source has outputs, so this table's arrays must be at least
     * that long.
     */
    public final void copyFrom(InterpolationTable table) {
        for (int i = 0; i < table.outputs.length; i++) {
            this.inputs[i] = table.inputs[i];
            this.outputs[i] = table.outputs[i];
        }
    }

    public final InterpolationTable interpolate(float[] queryInputs) {
        int[] results = new int[queryInputs.length];
        for (int i = 0; i < queryInputs.length; i++) {
            float in = queryInputs[i];
            // inputs must be sorted ascending for binarySearch to give a meaningful result.
            int binarySearch = Arrays.binarySearch(inputs, in);
            if (binarySearch >= 0) {
                results[i] = outputs[binarySearch];
            } else {
                // Recovers the insertion point: with inputs 0, 10 and 20 and a query of 15,
                // binarySearch returns -3, point is 2, and scale is (15 - 10) / (20 - 10) = 0.5,
                // which goes to lerp with the outputs at indexes 1 and 2.
                int point = -(binarySearch + 1);
                if (point != 0) {
                    int[] values = outputs;
                    if (point < inputs.length) {
                        int index = point - 1;
                        float value0 = inputs[index];
                        float scale = (in - value0) / (inputs[point] - value0);
                        int out1 = values[index];
                        results[i] = AdapterUtils.lerp(scale, out1, values[point]);
                    } else {
                        results[i] = values[values.length - 1];
                    }
                } else {
                    results[i] = outputs[0];
                }
            }
        }
        return new InterpolationTable(queryInputs, results);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || InterpolationTable.class != obj.getClass()) {
            return false;
        }
        InterpolationTable interpolationTable = (InterpolationTable) obj;
        if (Arrays.equals(this.inputs, interpolationTable.inputs)) {
            return Arrays.equals(this.outputs, interpolationTable.outputs);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.outputs) + (Arrays.hashCode(this.inputs) * 31);
    }
}
