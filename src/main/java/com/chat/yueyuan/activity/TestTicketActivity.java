/*
 * Shows the test_ticket_card layout in a plain AppCompat activity, with no other logic or state.
 */
package com.chat.yueyuan.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.chat.yueyuan.R;

public class TestTicketActivity extends AppCompatActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_ticket_card);
    }
}
