/*
 * An AppCompatTextView that, like the linear layout widget in this package, draws a
 * GradientDrawable background from styled attributes and also applies a typeface loaded from an
 * asset path. loadAttributes runs from the constructor, builds the background first and then the
 * font, and setBackgroundColor later recolors that same drawable.
 */
package com.oblalia.fastpayaf.Widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.oblalia.fastpayaf.R;

import app.resources.IdGroups;

public class AdvanceTextView extends androidx.appcompat.widget.AppCompatTextView {
    //Attributes List
    public TypedArray mAttributes;

    //The color of the background
    public int backgroundColor;

    //The radius of corners
    public float cornerRadius;

    //The color of the stroke
    public int strokeColor;

    //The width of the stroke
    public float strokeWidth;

    //To show if stroke is added or not
    public boolean hasStroke;

    /**
     * Asset-relative path to a font file, read from attribute index 5; null when the attribute is
     * unset.
     */
    public String fontPath;

    public GradientDrawable background;



    public AdvanceTextView(Context context, AttributeSet attrs)
    {

        super(context, attrs);
        loadAttributes(context, attrs);
    }
    public final void loadAttributes(Context context, AttributeSet attrs)
    {
        mAttributes     =   context.obtainStyledAttributes(attrs, IdGroups.advanceTextViewAttrs);

        backgroundColor =   mAttributes.getColor(0,getResources().getColor(R.color.colorNone));

        cornerRadius    =   mAttributes.getDimension(4,0f);

        strokeColor     =   mAttributes.getColor(1,getResources().getColor(R.color.colorNone));

        // Defaults to 1px when absent; used only when hasStroke is true, and truncated to an int
        // there.
        strokeWidth     =   mAttributes.getDimension(3,1);

        hasStroke       =   mAttributes.getBoolean(2,false);

        fontPath       =   mAttributes.getString(5);



        background          =   new GradientDrawable();

        background.setCornerRadius(cornerRadius);

        background.setColor(backgroundColor);

        if (hasStroke){
            background.setStroke((int)strokeWidth,strokeColor);
        }

        setBackground(background);
        Typeface typeface;
        // An asset path takes priority; otherwise the platform default typeface is applied.
        if (fontPath != null){
            // In the layout editor both branches return before setTypeface, so the preview keeps
            // the inherited font and no asset is loaded.
            if (isInEditMode()) return;
          typeface  =  Typeface.createFromAsset(context.getAssets(),fontPath); }
        else{
            if (isInEditMode()) return;
            typeface = Typeface.DEFAULT;
        }
        setTypeface(typeface);
    }
    public void setBackgroundColor(String color){
        // Takes hex digits without '#', e.g. "00FF00"; the corners and stroke set at load time
        // stay on the same drawable.
        background.setColor(Color.parseColor("#"+color));
        setBackground(background);
    }
}
