/*
 * An activity whose onCreate only sets its content view from one layout resource, and none of its
 * other methods is called there or by each other. One method compares clock readings and prints
 * one of three lines. Five always throw a wrapped exception, six print Hello, five return a new
 * Date and three run empty ten-step loops.
 */
package com.chat.yueyuan.filler;

import android.app.Activity;
import android.os.Bundle;

import com.chat.yueyuan.R;

import java.util.Date;

public class GreetingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which Activity requires.
        setContentView(R.layout.mengy_com_chat_yueyuan_eaniaj9_activity_bjeoyl11);
    }
    /**
     * The stored reading is compared against two further reads, so the chosen line reflects the
     * clock at the moment of each test, not a single snapshot.
     */
    void compareTimestamps() {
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
     * Every call fails with a RuntimeException whose cause is the checked Exception "Failed", so
     * callers need no throws clause.
     */
    void throwFailureOne()
    {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public static void printOne(String[] args) {
        System.out.println("Hello");
    }
    /**
     * Returns a distinct Date set to the current time on each call.
     */
    Date captureDateOne() {
            return new java.util.Date();
        }
    Date captureDateTwo() {
            return new java.util.Date();
        }
    public static void printTwo(String[] args) {
        System.out.println("Hello");
    }
    Date captureDateThree() {
            return new java.util.Date();
        }
    public static void printThree(String[] args) {
        System.out.println("Hello");
    }
    void throwFailureTwo()
    {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void throwFailureThree()
    {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void throwFailureFour()
    {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    Date captureDateFour() {
            return new java.util.Date();
        }
    Date captureDateFive() {
            return new java.util.Date();
        }
    void throwFailureFive()
    {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public static void printFour(String[] args) {
        System.out.println("Hello");
    }
    public static void printFive(String[] args) {
        System.out.println("Hello");
    }
    public static void printSix(String[] args) {
        System.out.println("Hello");
    }
    /**
     * Counts to ten with an empty body and has no result.
     */
    void doTaskTwo() {
        for (int i = 0; i < 10; i++) { }
    }
    void doTaskThree() {
        for (int i = 0; i < 10; i++) { }
    }
    void executeLoop() {
        for (int i = 0; i < 10; i++) { }
    }
}
