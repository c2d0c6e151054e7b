/*
 * Two constants, UPDATE and REMOVE, naming a kind of change.
 */
package com.welvera.ecat.bo;

public enum  UpdateType {
    UPDATE,
    REMOVE,
}
