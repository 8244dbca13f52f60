/*
 * A JzvdStd video player view that uses its own jzdv_preview layout. After the base init, it wires
 * the iv_again image to a ViewClickListener bound to this player.
 */
package com.download.allvideo.melteria.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.download.allvideo.melteria.R;

import app.ui.base.ViewClickListener;

import cn.jzvd.JzvdStd;

public final class JzvdPreView extends JzvdStd {

    public JzvdPreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // The returned layout must contain iv_again, because init casts and uses that view without
        // a null check.
        return R.layout.jzdv_preview;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        ((ImageView) findViewById(R.id.iv_again)).setOnClickListener(new ViewClickListener(this));
    }
}
