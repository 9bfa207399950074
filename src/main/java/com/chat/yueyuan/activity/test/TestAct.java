/*
 * Activity that only inflates the act_test layout when created and adds no behavior of its own.
 */
package com.chat.yueyuan.activity.test;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.chat.yueyuan.R;

public class TestAct extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_test);
    }
}
