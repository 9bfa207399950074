/*
 * Groups small standalone helpers that share no state: some print a fixed greeting, some wrap a
 * checked exception in an unchecked one and throw it, some return a new Date for the current
 * moment, some compare successive System.currentTimeMillis readings and print which way the clock
 * moved, and some run a ten-step loop with an empty body. Methods with the same body are
 * independent copies, none calls another, and they can be called in any order.
 */
package com.chat.yueyuan.clock;

import java.util.Date;

public class ClockProbe {
    /**
     * Always ends by throwing a RuntimeException whose cause is a checked Exception with message
     * "Failed", so callers need no throws clause.
     */
    void throwFailure() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

    /**
     * Ignores args and prints the same line to standard output.
     */
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloSecond(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Takes one reading, then reads the clock again in each condition, so the else-if compares a
     * later reading than the if did.
     */
    void checkClockDirection() {
    long current = System.currentTimeMillis();

    // True only if the wall clock was set back between the reads, since currentTimeMillis follows
    // system time and is not monotonic.
    if (System.currentTimeMillis() < current) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == current) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

    void checkClockDirectionSecond() {
    long current = System.currentTimeMillis();

    if (System.currentTimeMillis() < current) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == current) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

    void throwFailureSecond() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

    Date currentDate() {
    return new Date();
  }

    public static void printHelloThird(String[] args) {
        System.out.println("Hello");
    }

    Date currentDateSecond() {
    return new Date();
  }

    void throwFailureThird() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

    void throwFailureFourth() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

    Date currentDateThird() {
    return new Date();
  }

    Date currentDateFourth() {
    return new Date();
  }

    Date currentDateFifth() {
    return new Date();
  }

    void checkClockDirectionThird() {
    long current = System.currentTimeMillis();

    if (System.currentTimeMillis() < current) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == current) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

    public static void printHelloFourth(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Counts k from 0 to 9 and does nothing on each step; it returns nothing and touches no
     * fields.
     */
    void runLoop() {
    for (int k = 0; k < 10; k++)
      ;
  }

    void runLoopSecond() {
    for (int k = 0; k < 10; k++)
      ;
  }

    void runLoopThird() {
    for (int k = 0; k < 10; k++)
      ;
  }

    void runLoopFourth() {
    for (int k = 0; k < 10; k++)
      ;
  }
}
