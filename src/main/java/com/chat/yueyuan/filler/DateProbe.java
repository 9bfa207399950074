/*
 * A plain class with no fields and no Android types, whose methods do not call one another. Two
 * print Hello, three compare clock readings and print one of three lines, and two throw a wrapped
 * exception. Four return a new Date, and nine run an empty ten-step loop.
 */
package com.chat.yueyuan.filler;

import java.util.Date;

public class DateProbe {
    public static void printOne(String[] args) {
        System.out.println("Hello");
    }
    /**
     * Compares the stored reading with a fresh read in each test, so the equality branch sees a
     * later time than the first test did; equal readings happen when both fall in the same
     * millisecond.
     */
    void checkTimeOne() {
            long before = System.currentTimeMillis();
            if (System.currentTimeMillis() < before) {
                System.out.println("Time travelling, woo hoo!");
            } else if (System.currentTimeMillis() == before) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    public static void printTwo(String[] args) {
        System.out.println("Hello");
    }
    /**
     * The checked Exception never leaves the method; it leaves as a RuntimeException carrying it
     * as the cause.
     */
    void throwOne()
    {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Returns a new Date for the current time on each call.
     */
    Date getDateOne() {
            return new java.util.Date();
        }
    Date getDateTwo() {
            return new java.util.Date();
        }
    Date getDateThree() {
            return new java.util.Date();
        }
    void checkTimeTwo() {
            long before = System.currentTimeMillis();
            if (System.currentTimeMillis() < before) {
                System.out.println("Time travelling, woo hoo!");
            } else if (System.currentTimeMillis() == before) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    Date getDateFour() {
            return new java.util.Date();
        }
    void throwTwo()
    {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void checkTimeThree() {
            long before = System.currentTimeMillis();
            if (System.currentTimeMillis() < before) {
                System.out.println("Time travelling, woo hoo!");
            } else if (System.currentTimeMillis() == before) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    /**
     * Loops ten times over an empty body and leaves nothing behind.
     */
    void runLoopOne() {
        for (int i = 0; i < 10; i++) { }
    }
    void runLoopTwo() {
        for (int i = 0; i < 10; i++) { }
    }
    void runLoopThree() {
        for (int i = 0; i < 10; i++) { }
    }
    void runLoopFour() {
        for (int i = 0; i < 10; i++) { }
    }
    void runLoopFive() {
        for (int i = 0; i < 10; i++) { }
    }
    void runLoopSix() {
        for (int i = 0; i < 10; i++) { }
    }
    void runLoopSeven() {
        for (int i = 0; i < 10; i++) { }
    }
    void runLoopEight() {
        for (int i = 0; i < 10; i++) { }
    }
    void runLoopNine() {
        for (int i = 0; i < 10; i++) { }
    }
}
