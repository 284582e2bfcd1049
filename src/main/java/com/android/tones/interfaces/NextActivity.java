/*
 * Declares two no-argument callbacks, goToMain and singletoneIsLoaded, for implementing classes to
 * supply.
 */
package com.android.tones.interfaces;

public interface NextActivity {

    void goToMain();

    void singletoneIsLoaded();
}
