/*
 * Standalone helpers with no fields, so none depends on another or on call order. The printers
 * send "Hello" to standard output whatever array they get, and the crash methods always throw a
 * RuntimeException wrapping a checked Exception. The check methods report the order of successive
 * clock readings, the getters return the current time as a new Date, and idleLoop counts ten empty
 * steps.
 */
package com.chat.yueyuan.sandbox;

import java.util.Date;

public class DummyRunner {
    /**
     * lines is never read, so a null, empty or filled array all print the same single line.
     */
    public static void printVersion(String[] lines) {
        System.out.println("Hello");
    }
    /**
     * The catch block turns the checked Exception into an unchecked one. The RuntimeException
     * takes its message from the cause's toString, so it reads "java.lang.Exception: Failed".
     */
    void crashOne() {
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }
    void crashTwo() {
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }
    public static void printUsage(String[] lines) {
        System.out.println("Hello");
    }
    void crashFour() {
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }
    void crashFive() {
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }
    /**
     * An example of each branch, with start 5000: a second read of 4999 (clock set back) prints
     * the time-travel line. Second and third reads of 5000 print stood still, and a third read of
     * 5002 prints the forward line.
     */
    void checkTimeBack() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    public static void printCopy(String[] lines) {
        System.out.println("Hello");
    }
    public static void printLine(String[] lines) {
        System.out.println("Hello");
    }
    public static void printBlock(String[] lines) {
        System.out.println("Hello");
    }
    void checkTimeLoop() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    public static void printTrace(String[] lines) {
        System.out.println("Hello");
    }
    void crashThirteen() {
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }
    /**
     * Gives the moment of this call as a new Date; nothing records an earlier time.
     */
    Date getBoot() {
        return new Date();
    }
    public static void printSummaryLine(String[] lines) {
        System.out.println("Hello");
    }
    void checkTimeNudge() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    Date getFrame() {
        return new Date();
    }
    void crashEighteen() {
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }
    void crashNineteen() {
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }
    /**
     * Ten empty iterations that leave no state behind.
     */
    void idleLoop() {
        for (int i = 0; i < 10; i++) {}
    }
}
