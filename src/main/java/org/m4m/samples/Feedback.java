package org.m4m.samples;

import android.support.v7.app.AppCompatActivity;

/**
 * The Feedback screen, opened from its drawer item on the main screen. Its title
 * comes from the manifest.
 */
public class Feedback extends AppCompatActivity {
}
