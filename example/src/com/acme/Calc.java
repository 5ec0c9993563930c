package com.acme;

/**
 * A small class to write tests for.
 */
public class Calc {
  private int _total;

  public int add(int a, int b) {
    return a + b;
  }

  public void reset() {
    _total = 0;
  }

  public int getTotal() {
    return _total;
  }
}
