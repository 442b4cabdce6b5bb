package com.fennera.scanner.activity;

import a.c.j.a.o_2;

/**
 * Adds nothing to its superclass; it declares no fields or methods.
 */
public class PolygonCropActivity extends o_2 {
}
