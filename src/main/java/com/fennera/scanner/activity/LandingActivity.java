package com.fennera.scanner.activity;

import a.c.j.a.o_2;

/**
 * Adds no fields or methods of its own.
 */
public class LandingActivity extends o_2 {

}
