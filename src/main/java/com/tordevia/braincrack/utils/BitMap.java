package com.tordevia.braincrack.utils;

/**
 * A set of the numbers 0 to capacity - 1, used to draw random numbers without repeats.
 * counterContain and getCounter also answer for numbers outside that range.
 */
public class BitMap {
    private final int capacity;
    private final java.util.HashSet<Integer> set = new java.util.HashSet<Integer>();

    public BitMap(int capacity) {
        this.capacity = capacity;
    }

    public int getCapacity() {
        return capacity;
    }

    public void add(int i) {
        set.add(i);
    }

    public void delete(int i) {
        set.remove(i);
    }

    public boolean contain(int i) {
        return i >= 0 && i < capacity && set.contains(i);
    }

    public boolean counterContain(int i) {
        return set.contains(i);
    }

    /**
     * How many numbers the map holds.
     */
    public int getCounter() {
        return set.size();
    }

    public int getSize() {
        return set.size();
    }

    public void clear() {
        set.clear();
    }
}
