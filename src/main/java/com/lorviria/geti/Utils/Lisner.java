package com.lorviria.geti.Utils;

/**
 * Told when a row of a list is switched on or off; id is the row's position.
 */
public interface Lisner {

    void Lisner(boolean status, int id);
}
