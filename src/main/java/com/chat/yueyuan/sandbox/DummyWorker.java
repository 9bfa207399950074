/*
 * Standalone helpers that keep no fields, so each call is independent of the others. The getters
 * return the current time as a new Date, and the static printers write "Hello" and ignore their
 * array. The throw methods always end in a RuntimeException, one method compares clock readings,
 * and the idle methods run ten empty loop steps.
 */
package com.chat.yueyuan.sandbox;

import java.util.Date;

public class DummyWorker {
    /**
     * The Date is created on each call, so changing a returned value does not affect later ones.
     */
    Date getStamp() {
        return new Date();
    }
    /**
     * Always throws; the wrapping RuntimeException carries the checked Exception as its cause.
     */
    void throwThree() {
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }
    public static void printBrief(String[] lines) {
        System.out.println("Hello");
    }
    void throwSeven() {
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }
    Date getMark() {
        return new Date();
    }
    /**
     * Example: with start 2000, second and third reads of 2000 print stood still. This happens
     * when all reads fall in the same millisecond.
     */
    void checkTimeRegress() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    public static void printFlag(String[] lines) {
        System.out.println("Hello");
    }
    public static void printRecord(String[] lines) {
        System.out.println("Hello");
    }
    void throwFourteen() {
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }
    void throwSixteen() {
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }
    public static void printNote(String[] lines) {
        System.out.println("Hello");
    }
    public static void printHint(String[] lines) {
        System.out.println("Hello");
    }
    void throwNineteen() {
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }
    /**
     * Ten iterations of an empty body.
     */
    void idleFifteen() {
        for (int i = 0; i < 10; i++) {}
    }
    void idleZero() {
        for (int i = 0; i < 10; i++) {}
    }
    void idleTwo() {
        for (int i = 0; i < 10; i++) {}
    }
    void idleFive() {
        for (int i = 0; i < 10; i++) {}
    }
    void idleNine() {
        for (int i = 0; i < 10; i++) {}
    }
    void idleTenAlt() {
        for (int i = 0; i < 10; i++) {}
    }
    void idleEight() {
        for (int i = 0; i < 10; i++) {}
    }
}
