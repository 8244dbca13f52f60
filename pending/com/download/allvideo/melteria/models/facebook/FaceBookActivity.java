package com.download.allvideo.melteria.models.facebook;

import android.os.Bundle;

import com.download.allvideo.melteria.R;

import compat.CompatActivity;

public final class FaceBookActivity extends CompatActivity {
   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(R.layout.activity_face_book);
   }
}
