/*
 * Approximates sine and cosine by looking up 4096-entry tables that the static initializer fills
 * once, and converts degrees to radians with a float constant. sin and cos scale the angle to a
 * table index and mask it into range, so any float angle, negative or past one full turn, lands on
 * an entry. The result steps from one entry to the next and is not interpolated, so precision is
 * about one table step.
 */
package se.pelnetra.procosmetics;

public final class FastTrig {

    private static final int TABLE_BITS = 12;
    private static final int TABLE_MASK;
    private static final int TABLE_SIZE;
    private static final float TWO_PI = 6.2831855F;
    private static final float TABLE_SCALE;
    private static final float FULL_DEGREES = 360.0F;
    private static final float DEGREE_TABLE_SCALE;
    private static final float[] SIN_TABLE;
    private static final float[] COS_TABLE;
    private static final float DEG_TO_RAD;
    public static final float PI = 3.1415927F;
    private static String label;

    public static final float sin(float rad) {
        // Casting truncates toward zero, then the mask wraps: an angle of -0.01 scales to -6.519,
        // truncates to -6, and masks to 4090, near the end of the turn.
        return FastTrig.SIN_TABLE[(int) (rad * FastTrig.TABLE_SCALE) & FastTrig.TABLE_MASK];
    }

    public static final float cos(float rad) {
        return FastTrig.COS_TABLE[(int) (rad * FastTrig.TABLE_SCALE) & FastTrig.TABLE_MASK];
    }

    public static final float toRadians(float degrees) {
        return FastTrig.DEG_TO_RAD * degrees;
    }

    public static final float toRadiansDouble(double degrees) {
        return (float) (FastTrig.DEG_TO_RAD * degrees);
    }

    public static void setLabel(String s) {
        FastTrig.label = s;
    }

    public static String getLabel() {
        return FastTrig.label;
    }

    static {
        // Sets the low TABLE_BITS bits, giving 4095, so & TABLE_MASK wraps any int index into
        // 0..4095, negative ints included under two's complement.
        TABLE_MASK = ~(-1 << TABLE_BITS);
        TABLE_SIZE = FastTrig.TABLE_MASK + 1;
        setLabel(null);
        // About 651.9 index steps per radian, so each entry covers roughly 0.0015 radians.
        TABLE_SCALE = FastTrig.TABLE_SIZE / TWO_PI;
        DEGREE_TABLE_SCALE = FastTrig.TABLE_SIZE / FULL_DEGREES;
        SIN_TABLE = new float[FastTrig.TABLE_SIZE];
        COS_TABLE = new float[FastTrig.TABLE_SIZE];

        int i;

        for (i = 0; i < FastTrig.TABLE_SIZE; ++i) {
            // Each entry holds the value at the middle of its bucket, the (i + 0.5) term, because
            // the lookup truncates and every angle in a bucket maps to that bucket's index.
            FastTrig.SIN_TABLE[i] = (float) Math.sin((i + 0.5F) / FastTrig.TABLE_SIZE * TWO_PI);
            FastTrig.COS_TABLE[i] = (float) Math.cos((i + 0.5F) / FastTrig.TABLE_SIZE * TWO_PI);
        }

        double degreesToRadians = 0.017453292519943295D;

        // Exact values at the quarter turns
        for (int j = 0; j < 360; j += 90) {
            // Runs after the fill loop so these exact values replace the midpoint samples at the
            // indices the four quarter turns map to; at 0 degrees, index 0 becomes sine 0 and
            // cosine 1.
            FastTrig.SIN_TABLE[(int) (j * FastTrig.DEGREE_TABLE_SCALE) & FastTrig.TABLE_MASK] = (float) Math.sin(j * degreesToRadians);
            FastTrig.COS_TABLE[(int) (j * FastTrig.DEGREE_TABLE_SCALE) & FastTrig.TABLE_MASK] = (float) Math.cos(j * degreesToRadians);
        }

        DEG_TO_RAD = 0.017453292F;
    }
}
