/*
 * An Application subclass for the seller module that adds no behavior.
 */
package com.ellatia.seller;

import android.app.Application;

public class SellerApp extends Application {
}
