/*
 * Declares an Application subclass that adds no behavior of its own.
 */
package com.nornedor.mullanasruddin;

import android.app.Application;

public class trackingClass extends Application {
}
