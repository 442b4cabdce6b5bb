/*
 * Declares an empty activity with no behaviour beyond AppCompatActivity.
 */
package com.fennera.scanner.activity;

import android.support.v7.app.AppCompatActivity;

public class PolygonCropActivity extends AppCompatActivity {
}
