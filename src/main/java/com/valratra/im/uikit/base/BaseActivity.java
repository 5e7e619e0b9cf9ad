package com.valratra.im.uikit.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 基础的Activity, Kit 内页面的父类
 */
public class BaseActivity extends AppCompatActivity {
}
