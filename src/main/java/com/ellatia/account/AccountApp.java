package com.ellatia.account;

import android.app.Application;

/**
 * 全局应用类
 */
public class AccountApp extends Application{
}
