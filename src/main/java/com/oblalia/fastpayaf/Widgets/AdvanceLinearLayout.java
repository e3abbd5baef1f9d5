/*
 * A LinearLayout whose background is a GradientDrawable built at inflation from styled XML
 * attributes: fill color, corner radius and an optional stroke. The constructor runs
 * loadAttributes, which keeps the drawable in a field so setBackgroundColor can later recolor the
 * same shape without losing its corners or stroke.
 */
package com.oblalia.fastpayaf.Widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.oblalia.fastpayaf.R;

import app.resources.IdGroups;

public class AdvanceLinearLayout extends LinearLayout {

    public TypedArray mAttributes; //Attributes List

    public int backgroundColor; //The color of the background

    public float cornerRadius; //The radius of corners

    public int strokeColor; //The color of the stroke

    public float strokeWidth; //The width of the stroke

    public boolean hasStroke; //To state if the View has a stroke

    /**
     * Created by loadAttributes during construction and reused by setBackgroundColor.
     */
    public GradientDrawable background;

    public AdvanceLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public final void loadAttributes(Context context, AttributeSet attrs){
        mAttributes     =   context.obtainStyledAttributes(attrs, IdGroups.advanceLinearLayoutAttrs);

        backgroundColor =   mAttributes.getColor(0,getResources().getColor(R.color.colorNone));

        cornerRadius    =   mAttributes.getDimension(4,0f);

        strokeColor     =   mAttributes.getColor(1,getResources().getColor(R.color.colorNone));

        // In pixels, with 1 as the default when the attribute is missing; it only takes effect
        // when hasStroke is true.
        strokeWidth     =   mAttributes.getDimension(3,1);

        hasStroke       =   mAttributes.getBoolean(2,false);

        background          =   new GradientDrawable();

        background.setCornerRadius(cornerRadius);

        background.setColor(backgroundColor);

        if (hasStroke){
            // The width is truncated, so 2.7px becomes a 2px stroke.
            background.setStroke((int)strokeWidth,strokeColor);
        }

        setBackground(background);
    }
    public void setBackgroundColor(String color){
        // Expects hex digits without the leading hash, e.g. "FF8800" becomes "#FF8800"; text that
        // Color.parseColor can't read throws IllegalArgumentException.
        background.setColor(Color.parseColor("#"+color));
        setBackground(background);
    }
}
