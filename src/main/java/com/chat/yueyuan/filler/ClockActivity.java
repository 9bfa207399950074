/*
 * An activity whose onCreate only sets its content view from one layout resource. The other
 * methods stand alone: they return a Date for the current time, compare clock readings and print
 * one of three lines, print a fixed greeting, throw a wrapped exception, or run an empty ten-step
 * loop. There are no fields, none of these methods calls another, and onCreate calls none of them.
 */
package com.chat.yueyuan.filler;

import android.app.Activity;
import android.os.Bundle;

import com.chat.yueyuan.R;

import java.util.Date;

public class ClockActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate must run first, because Activity throws when a subclass never calls it.
        setContentView(R.layout.mengy_com_chat_yueyuan_eaniaj9_activity_aftjcy24);
    }
        /**
         * The args array is ignored; each call writes the line Hello to standard output.
         */
        public static void printHello(String[] args) {
            System.out.println("Hello");
        }
        /**
         * Each call returns a new Date holding the wall-clock time to the millisecond.
         */
        Date fetchTimeOne() {
            return new java.util.Date();
        }
        /**
         * Takes one reading, then reads the clock afresh in each comparison, so the equality test
         * uses a later reading than the less-than test. A backward wall-clock change prints the
         * first line. The second line prints only if the third reading still equals before.
         * Otherwise the third line prints.
         */
        void checkTimeFlow() {
            long before = System.currentTimeMillis();
            if (System.currentTimeMillis() < before) {
                System.out.println("Time travelling, woo hoo!");
            } else if (System.currentTimeMillis() == before) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
        Date fetchTimeTwo() {
            return new java.util.Date();
        }
        Date fetchTimeThree() {
            return new java.util.Date();
        }
        Date fetchTimeFour() {
            return new java.util.Date();
        }
        public static void printGreeting(String[] args) {
            System.out.println("Hello");
        }
        public static void printWelcome(String[] args) {
            System.out.println("Hello");
        }
        Date fetchTimeFive() {
            return new java.util.Date();
        }
        Date fetchCurrentTime() {
            return new java.util.Date();
        }
        /**
         * Always throws. The checked Exception is caught at once and rethrown unchecked, so no
         * throws clause is needed, and the wrapper's message becomes the cause's toString(),
         * "java.lang.Exception: Failed".
         */
        void throwWrapped()
        {
            try {
                throw new Exception("Failed");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        /**
         * Reads the clock in the same three-step way as checkTimeFlow, so the same timing rules
         * decide the message.
         */
        void compareClockTime() {
            long before = System.currentTimeMillis();
            if (System.currentTimeMillis() < before) {
                System.out.println("Time travelling, woo hoo!");
            } else if (System.currentTimeMillis() == before) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
        Date fetchTimeSix() {
            return new java.util.Date();
        }
        public static void sayHi(String[] args) {
            System.out.println("Hello");
        }
        void checkTimeOrder() {
            long before = System.currentTimeMillis();
            if (System.currentTimeMillis() < before) {
                System.out.println("Time travelling, woo hoo!");
            } else if (System.currentTimeMillis() == before) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
        Date fetchTimeSeven() {
            return new java.util.Date();
        }
        void checkTimeEight() {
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
         * Counts i from 0 to 9 with an empty body, returns nothing and changes no state.
         */
        void runEmptyLoop() {
            for (int i = 0; i < 10; i++) { }
        }
        void runIdleLoop() {
            for (int i = 0; i < 10; i++) { }
        }
        void runSpinLoop() {
            for (int i = 0; i < 10; i++) { }
        }
}
