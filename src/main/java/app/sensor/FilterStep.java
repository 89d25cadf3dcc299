/*
 * Pairs two ShaderSets with a mode. identical is fixed at construction and is true only when both
 * arguments are the same instance, not merely equal in content.
 */
package app.sensor;

public final class FilterStep {
    public final ShaderSet first;
    public final ShaderSet second;
    public final int mode;
    public final boolean identical;

    public FilterStep(ShaderSet first, ShaderSet second, int mode) {
        this.first = first;
        this.second = second;
        this.mode = mode;
        this.identical = first == second;
    }
}
