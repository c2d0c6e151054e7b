/*
 * Empty class with only a no-argument constructor; it holds no state and has no behaviour.
 */
package com.welvera.ecat;

public class DataBindingInfo {
  public DataBindingInfo() {
  }
}
