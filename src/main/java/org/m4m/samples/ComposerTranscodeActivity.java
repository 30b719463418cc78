package org.m4m.samples;

import android.support.v7.app.AppCompatActivity;

/**
 * The Resample screen, opened from its tile on the main screen. Its title
 * comes from the manifest.
 */
public class ComposerTranscodeActivity extends AppCompatActivity {
}
