// Stand-in for the Minecraft server's API: armor stand pose angles (radians).
package org.bukkit.util;

public class EulerAngle {
    public static final EulerAngle ZERO = new EulerAngle(0, 0, 0);
    private final double x, y, z;

    public EulerAngle(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public EulerAngle setX(double v) { return new EulerAngle(v, y, z); }
    public EulerAngle setY(double v) { return new EulerAngle(x, v, z); }
    public EulerAngle setZ(double v) { return new EulerAngle(x, y, v); }
    public EulerAngle add(double a, double b, double c) { return new EulerAngle(x + a, y + b, z + c); }
    public EulerAngle subtract(double a, double b, double c) { return add(-a, -b, -c); }
}
