/*
 * Package-private callback with one no-argument method for signalling back.
 */
package com.lorviria.geti.screen_recording;

interface MyListener {

    void callback();

}
