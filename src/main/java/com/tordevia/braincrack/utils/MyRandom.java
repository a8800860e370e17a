/*
 * A lazily created shared holder of java.util.Random, with helpers for inclusive integer ranges,
 * float ranges and draws that skip values already recorded in a BitMap. Instance(long) throws away
 * the shared object and puts a seeded one in its place. dispose clears it, so the next Instance()
 * builds a fresh unseeded one.
 */
package com.tordevia.braincrack.utils;

import java.util.Random;

public class MyRandom {

    private static MyRandom Instance = null;

    private Random random = null;

    private MyRandom() {
        random = new Random();
    }

    public static MyRandom Instance() {
        if (Instance == null) {
            Instance = new MyRandom();
        }
        return Instance;
    }

    private MyRandom(long seed) {
        random = new Random(seed);
    }

    public static MyRandom Instance(long seed) {
        Instance = null;
        Instance = new MyRandom(seed);

        return Instance;
    }

    // 随机生成min到max之间的整数
    public int random(int min, int max) {
        // Both ends are inclusive: min 1 and max 6 give nextInt(6), which is 0 to 5, shifted to 1
        // to 6. If max is below min, the bound is not positive and nextInt throws.
        return min + random.nextInt(max - min + 1);
    }

    // 随机生成min到max之间的浮点数
    public float random(float min, float max) {
        return min + random.nextFloat() * (max - min);
    }

    // 随机生成map里不存在的数，解决随机数重复问题
    public int random(BitMap bitMap) {
        // It draws from 0 to capacity-1 and retries by recursion while the value is already in the
        // map; the value it accepts is added to the map before it is returned.
        int res = random(bitMap.getCapacity() - 1);
        if (bitMap.contain(res)) {
            return random(bitMap);
        } else {
            bitMap.add(res);
            return res;
        }
    }

    // 随机生成0(含)到bound(含)的整数
    public int random(int bound) {
        return random.nextInt(bound + 1);
    }

    // 随机生成min到max之间的整数，确保该数在BitMap里没出现过,获取不重复的随机数
    public int random(BitMap bitMap, int minNum, int maxNum) {
        int res = random(minNum, maxNum);
        // A repeat triggers a retry unless the map's counter is larger than max-minNum. For the
        // range 0 to 9 that width is 9, so a counter of 10 makes the call return -1.
        if (!bitMap.counterContain(res)) {
            bitMap.add(res);
            return res;
        } else {
            //检查下当前计数器和这个范围是否匹配
            if (bitMap.getCounter() > (maxNum - minNum)) {
                return -1;
            }
            return random(bitMap, minNum, maxNum);
        }
    }

    public void dispose() {
        if (random != null) {
            random = null;

            Instance = null;
        }
    }
}
