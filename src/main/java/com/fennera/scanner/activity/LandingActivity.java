package com.fennera.scanner.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Adds no fields or methods of its own.
 */
public class LandingActivity extends AppCompatActivity {

}
