package org.m4m.samples;

import android.support.v7.app.AppCompatActivity;

/**
 * The Video effects screen, opened from its tile on the main screen. Its title
 * comes from the manifest.
 */
public class ComposerVideoEffectActivity extends AppCompatActivity {
}
