// Stand-in for Megvii MegLive (vendor SDK, not served): the flash-colour table the in-tree FmpColorfulActivity$19 reads.
package com.megvii.meglive_sdk.i;

public final class e {
    private static final int[] COLORS = {0xFFFFFFFF, 0xFFFF0000, 0xFF00FF00, 0xFF0000FF};

    private e() {
    }

    public static int a(int index) {
        return COLORS[Math.floorMod(index, COLORS.length)];
    }
}
