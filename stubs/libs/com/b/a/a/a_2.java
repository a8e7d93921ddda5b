// Stand-in for the letter-avatar library's color generator (an obfuscated build: `b` is its shared
// instance, `a()` hands out a color). Only what HistoryListAdapter calls: a random color of a small palette.
package com.b.a.a;

import java.util.Random;

public class a_2 {
    public static final a_2 b = new a_2(new int[]{0xffe57373, 0xff64b5f6, 0xff81c784, 0xffffb74d, 0xffba68c8, 0xff4db6ac});

    private final int[] colors;
    private final Random random = new Random();

    private a_2(int[] colors) {
        this.colors = colors;
    }

    public int a() {
        return colors[random.nextInt(colors.length)];
    }
}
