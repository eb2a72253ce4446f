// Stand-in for TextDrawable's ColorGenerator (not served here): picks one of a few material colours.
package com.amulyakhare.textdrawable.util;

import java.util.Random;

public final class ColorGenerator {
    public static final ColorGenerator MATERIAL = new ColorGenerator(new int[]{
            0xffe57373, 0xfff06292, 0xffba68c8, 0xff9575cd, 0xff7986cb, 0xff64b5f6,
            0xff4db6ac, 0xff81c784, 0xffffb74d, 0xffa1887f, 0xff90a4ae});

    private final int[] mColors;
    private final Random mRandom = new Random();

    private ColorGenerator(int[] colors) {
        mColors = colors;
    }

    public int getRandomColor() {
        return mColors[mRandom.nextInt(mColors.length)];
    }
}
