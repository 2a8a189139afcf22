/*
 * Colors a clickable text span with the given color, or with the paint's link color when none was
 * given, and never underlines it; clicking does nothing.
 */
package com.norvaza.tlby.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public class ColorClickableSpan extends ClickableSpan{

    /**文字颜色*/
    private int color = -1;


    public ColorClickableSpan(){

    }
    public ColorClickableSpan(int color){
        this.color = color;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        if(color == -1){
            ds.setColor(ds.linkColor);
        }else{
            ds.setColor(color);
        }
      ds.setUnderlineText(false);
    }

    @Override
    public void onClick(@NonNull View widget) {

    }




}
