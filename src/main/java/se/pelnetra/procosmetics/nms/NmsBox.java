package se.pelnetra.procosmetics.nms;

/**
 * A collision box size: width, height and depth in blocks.
 */
public class NmsBox {

    private final double x;
    private final double y;
    private final double z;

    /**
     * Values are kept as given. Nothing checks their sign or size.
     */
    public NmsBox(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }
}
