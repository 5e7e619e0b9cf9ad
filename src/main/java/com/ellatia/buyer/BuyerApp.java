/*
 * Empty Application subclass; every Application callback keeps its inherited default behaviour.
 */
package com.ellatia.buyer;

import android.app.Application;

public class BuyerApp extends Application {


}
