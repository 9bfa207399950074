/*
 * A plain class without fields whose methods do not depend on each other. Five print Hello, five
 * throw a RuntimeException wrapping a checked Exception, and three compare clock readings and
 * print one of three lines. Two return a new Date, and five run empty ten-step loops.
 */
package com.chat.yueyuan.filler;

import java.util.Date;

public class FailureProbe {
    /**
     * Because each condition calls currentTimeMillis again, the less-than and equality tests use
     * different readings. A reading in the same millisecond as before prints "Time stood still!".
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
    /**
     * Prints Hello and ignores the args array, which may be null since it is never read.
     */
    public static void printOne(String[] args) {
        System.out.println("Hello");
    }
    public static void printTwo(String[] args) {
        System.out.println("Hello");
    }
    /**
     * The try block always throws, and the catch always rethrows unchecked, so this method never
     * returns normally.
     */
    void throwOne()
    {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public static void printThree(String[] args) {
        System.out.println("Hello");
    }
    void throwTwo()
    {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Allocates and returns a new Date for the current instant.
     */
    Date getDateOne() {
            return new java.util.Date();
        }
    void throwThree()
    {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    Date getDateTwo() {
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
    public static void printFour(String[] args) {
        System.out.println("Hello");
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
    void throwFour()
    {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public static void printFive(String[] args) {
        System.out.println("Hello");
    }
    void throwFive()
    {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Ten empty passes; the counter is local and nothing is returned.
     */
    void loopOne() {
        for (int i = 0; i < 10; i++) { }
    }
    void loopTwo() {
        for (int i = 0; i < 10; i++) { }
    }
    void loopThree() {
        for (int i = 0; i < 10; i++) { }
    }
    void loopFour() {
        for (int i = 0; i < 10; i++) { }
    }
    void loopFive() {
        for (int i = 0; i < 10; i++) { }
    }
}
