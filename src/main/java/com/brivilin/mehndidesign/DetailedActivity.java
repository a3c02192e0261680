package com.brivilin.mehndidesign;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class DetailedActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailed);
        // The drawable resource id that MainActivity.gotoNext sends under the "image" key.
        ImageView imageView = findViewById(R.id.imageView);
        imageView.setImageResource(getIntent().getIntExtra("image", 0));
    }
}
