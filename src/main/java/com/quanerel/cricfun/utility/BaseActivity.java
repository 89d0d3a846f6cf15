/*
 * Base activity whose class initialization loads the native-lib library.
 */
package com.quanerel.cricfun.utility;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    static {
        System.loadLibrary("native-lib");
    }
}
