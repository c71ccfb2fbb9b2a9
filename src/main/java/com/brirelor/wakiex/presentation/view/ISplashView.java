/*
 * Single callback raised when the splash screen's takeoff step fails.
 */
package com.brirelor.wakiex.presentation.view;

public interface ISplashView {

    void onTakeoffError();

}
