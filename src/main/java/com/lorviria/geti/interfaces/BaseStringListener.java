/*
 * Single-method callback that hands the implementer an Option on change.
 */
package com.lorviria.geti.interfaces;

import com.lorviria.geti.dto.beans.Option;

public interface BaseStringListener {

    void onChange(Option option);
}
