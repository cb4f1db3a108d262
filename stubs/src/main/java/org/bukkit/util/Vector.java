// Stand-in for the Minecraft server's API: a 3D vector.
package org.bukkit.util;

/**
 * Lacks many Bukkit methods, such as dot, crossProduct and angle.
 */
public class Vector implements Cloneable {
    protected double x, y, z;

    public Vector() { }
    public Vector(int x, int y, int z) { this((double) x, y, z); }
    public Vector(float x, float y, float z) { this((double) x, y, z); }
    public Vector(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    public Vector add(Vector v) { x += v.x; y += v.y; z += v.z; return this; }
    public Vector subtract(Vector v) { x -= v.x; y -= v.y; z -= v.z; return this; }
    public Vector multiply(Vector v) { x *= v.x; y *= v.y; z *= v.z; return this; }
    public Vector divide(Vector v) { x /= v.x; y /= v.y; z /= v.z; return this; }
    public Vector multiply(int m) { return multiply((double) m); }
    public Vector multiply(float m) { return multiply((double) m); }
    public Vector multiply(double m) { x *= m; y *= m; z *= m; return this; }
    public double length() { return Math.sqrt(lengthSquared()); }
    public double lengthSquared() { return x * x + y * y + z * z; }
    public double distance(Vector o) { return Math.sqrt(distanceSquared(o)); }
    public double distanceSquared(Vector o) { return (x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z); }
    public Vector normalize() { double l = length(); x /= l; y /= l; z /= l; return this; }
    public Vector zero() { x = 0; y = 0; z = 0; return this; }
    public Vector rotateAroundX(double a) { double c = Math.cos(a), s = Math.sin(a); double ny = c * y - s * z, nz = s * y + c * z; y = ny; z = nz; return this; }
    public Vector rotateAroundY(double a) { double c = Math.cos(a), s = Math.sin(a); double nx = c * x + s * z, nz = -s * x + c * z; x = nx; z = nz; return this; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public int getBlockX() { return (int) Math.floor(x); }
    public int getBlockY() { return (int) Math.floor(y); }
    public int getBlockZ() { return (int) Math.floor(z); }
    public Vector setX(int v) { x = v; return this; }
    public Vector setX(float v) { x = v; return this; }
    public Vector setX(double v) { x = v; return this; }
    public Vector setY(int v) { y = v; return this; }
    public Vector setY(float v) { y = v; return this; }
    public Vector setY(double v) { y = v; return this; }
    public Vector setZ(int v) { z = v; return this; }
    public Vector setZ(float v) { z = v; return this; }
    public Vector setZ(double v) { z = v; return this; }
    public org.bukkit.Location toLocation(org.bukkit.World world) { return new org.bukkit.Location(world, x, y, z); }
    public org.bukkit.Location toLocation(org.bukkit.World world, float yaw, float pitch) { return new org.bukkit.Location(world, x, y, z, yaw, pitch); }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Vector)) return false;
        Vector v = (Vector) o;
        return Math.abs(x - v.x) < 1e-6 && Math.abs(y - v.y) < 1e-6 && Math.abs(z - v.z) < 1e-6;
    }

    @Override
    public int hashCode() { return java.util.Objects.hash(Math.round(x * 1e6), Math.round(y * 1e6), Math.round(z * 1e6)); }

    @Override
    public Vector clone() {
        try { return (Vector) super.clone(); } catch (CloneNotSupportedException e) { throw new Error(e); }
    }

    @Override
    public String toString() { return x + "," + y + "," + z; }
}
