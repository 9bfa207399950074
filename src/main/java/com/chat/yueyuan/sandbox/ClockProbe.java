/*
 * Standalone helpers with no fields and no links between them, so any of them can be called alone
 * and in any order. The static print methods write "Hello" to standard output and ignore their
 * array. The check methods compare fresh System.currentTimeMillis readings, and the Date getters
 * return the current moment. The throwing methods always end in a RuntimeException, and the loop
 * methods count ten empty steps.
 */
package com.chat.yueyuan.sandbox;

import java.util.Date;

public class ClockProbe {
    public static void printHello(String[] lines) {
        System.out.println("Hello");
    }
    /**
     * Each comparison takes its own new reading, so up to three clock reads happen. Example: with
     * start 1000, a second read of 1000 is not less. A third read of 1001 is not equal, so the
     * forward message prints; a third read of 1000 prints the stood-still line instead.
     */
    void checkClockDrift() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    public static void printNotice(String[] lines) {
        System.out.println("Hello");
    }
    public static void printAlert(String[] lines) {
        System.out.println("Hello");
    }
    void checkClockSkew() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    Date getSnapshot() {
        return new Date();
    }
    Date getReading() {
        return new Date();
    }
    /**
     * Always throws: the checked Exception is caught at once and rethrown as the cause of a
     * RuntimeException, so no throws clause is needed.
     */
    void throwRuntime() {
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }
    void checkClockJump() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    Date getClockTime() {
        return new Date();
    }
    Date getDateStamp() {
        return new Date();
    }
    public static void printSummary(String[] lines) {
        System.out.println("Hello");
    }
    void raiseFault() {
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }
    void failFast() {
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }
    /**
     * Runs ten iterations, i from 0 to 9, with an empty body and no result.
     */
    void loopSeven() {
        for (int i = 0; i < 10; i++) {}
    }
    void loopFive() {
        for (int i = 0; i < 10; i++) {}
    }
    void loopNine() {
        for (int i = 0; i < 10; i++) {}
    }
    void loopSeventeen() {
        for (int i = 0; i < 10; i++) {}
    }
    void loopOne() {
        for (int i = 0; i < 10; i++) {}
    }
    void loopThirteen() {
        for (int i = 0; i < 10; i++) {}
    }
}
