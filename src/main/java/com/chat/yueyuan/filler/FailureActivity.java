/*
 * An activity whose onCreate only sets its content view from one layout resource; none of the
 * other methods is called from it or from each other. Seven methods always throw a
 * RuntimeException that wraps a checked Exception. Five compare clock readings and print one of
 * three lines, three return a new Date, one prints Hello and four run empty loops.
 */
package com.chat.yueyuan.filler;

import android.app.Activity;
import android.os.Bundle;

import com.chat.yueyuan.R;

import java.util.Date;

public class FailureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the content view follows super.onCreate, which Activity requires a subclass to
        // call.
        setContentView(R.layout.mengy_com_chat_yueyuan_eaniaj9_activity_awjght19);
    }
        /**
         * Throws every time, so code after a call to it never runs. The caught Exception becomes
         * the cause, and the outer message reads "java.lang.Exception: Failed".
         */
        void throwOne()
        {
                try {
                    throw new Exception("Failed");
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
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
         * A fresh Date per call, holding the current wall-clock millisecond.
         */
        Date dateOne() {
                return new java.util.Date();
            }
        /**
         * Static and independent of any instance; args is not read, and the output is always
         * Hello.
         */
        public static void printOne(String[] args) {
                System.out.println("Hello");
            }
        void throwThree()
        {
                try {
                    throw new Exception("Failed");
                } catch (Exception e) {
                    throw new RuntimeException(e);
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
        void throwFive()
        {
                try {
                    throw new Exception("Failed");
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        /**
         * The first test compares a new read with before, and only if that is not smaller is the
         * clock read a third time for the equality test. The printed line therefore depends on
         * clock changes and millisecond boundaries between the reads.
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
        Date dateTwo() {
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
        Date dateThree() {
                return new java.util.Date();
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
        void checkTimeFour() {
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
         * Same wrap-and-throw steps as throwOne: the unchecked wrapper escapes, and the original
         * is reachable through getCause().
         */
        void throwSix()
        {
                try {
                    throw new Exception("Failed");
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        void throwSeven()
        {
                try {
                    throw new Exception("Failed");
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        void checkTimeFive() {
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
         * Iterates i from 0 to 9 doing nothing each pass.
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
}
