/*
 * Stand-in for the game screen of the Cocos engine, a host that is not rebuilt here. It only shows
 * a placeholder, one solid shape with readable text, so the launcher has a screen to start.
 */
package com.cocos.game;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class AppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView placeholder = new TextView(this);
        placeholder.setText("游戏在此运行");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextSize(32);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.rgb(0x1E, 0x3A, 0x5F));
        setContentView(placeholder);
    }
}
