package com.chat.yueyuan.clock;

import java.util.Date;

public class ClockProbe {
    /**
     * Always throws. The checked Exception is wrapped in a RuntimeException, so no throws clause
     * is needed, and the cause keeps the "Failed" message.
     */
    void getProjectValue() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

    public static void registerRxPdcp(String[] args) {
        System.out.println("Hello");
    }

    public static void onStopRmcp(String[] args) {
        System.out.println("Hello");
    }

    void nativeMulticaesemulticae() {
    // currentTimeMillis is wall-clock time, so a later read can be smaller if the system clock is
    // set back. Each comparison below takes a fresh reading.
    long current = System.currentTimeMillis();

    if (System.currentTimeMillis() < current) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == current) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

    void memstoreGetunflushedsize() {
    long current = System.currentTimeMillis();

    if (System.currentTimeMillis() < current) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == current) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

    void getWrappingList() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

    /**
     * Returns a new Date holding the time of the call.
     */
    Date getProduceValue() {
    return new Date();
  }

    public static void reportSplitMobrraRc(String[] args) {
        System.out.println("Hello");
    }

    Date multicaesemulticaeMesoop() {
    return new Date();
  }

    void manualcompactioncompactAttempt() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

    void ckeckMabFlush() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

    Date ckeckMabFlushTwo() {
    return new Date();
  }

    Date nativeMulticaeRunandcompare() {
    return new Date();
  }

    Date jitcompilerRunCompile() {
    return new Date();
  }

    void getStubClass() {
    long current = System.currentTimeMillis();

    if (System.currentTimeMillis() < current) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == current) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

    public static void doMulticaesemulticaeWalk(String[] args) {
        System.out.println("Hello");
    }

    void coppCoppCopp() {
    // The loop body is empty, so it only counts k from 0 to 9.
    for (int k = 0; k < 10; k++)
      ;
  }

    void coppCoppCoppTwo() {
    for (int k = 0; k < 10; k++)
      ;
  }

    void coppCoppCoppTree() {
    for (int k = 0; k < 10; k++)
      ;
  }

    void coppCoppCoppThree() {
    for (int k = 0; k < 10; k++)
      ;
  }
}
