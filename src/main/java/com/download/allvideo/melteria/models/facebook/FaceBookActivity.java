/*
 * Shows a screen made only of the activity_face_book layout; onCreate sets the content view and
 * adds nothing else.
 */
package com.download.allvideo.melteria.models.facebook;

import android.os.Bundle;

import com.download.allvideo.melteria.R;

import androidx.appcompat.app.AppCompatActivity;

public final class FaceBookActivity extends AppCompatActivity {
   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(R.layout.activity_face_book);
   }
}
