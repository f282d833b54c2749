/*
 * Screen that only shows its annotated layout, with the title bar behaviour from BaseActivity.
 */
package com.solveza.library.activity;

import com.solveza.library.R;

@LayoutInject(layoutId=R.layout.activity_video_play)
public class VideoPlayActivity extends BaseActivity {
}
