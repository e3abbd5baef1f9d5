/*
 * Shifts each ViewPager2 page sideways in proportion to its position so neighbouring pages peek
 * into view, reversing the shift for right-to-left layouts.
 */
package com.oblalia.fastpayaf.Activities.final_payment

import android.view.View

import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2

class MarginPageTransformer(private val offset: Int, private val pageMargin: Int) : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val viewPager = page.parent.parent as ViewPager2
        // With offset 20 and margin 10, a page at position 1 moves -50 px.
        val pageOffset = position * -(2 * offset + pageMargin)
        // Mirror the shift for right-to-left layouts
        if (ViewCompat.getLayoutDirection(viewPager) == 1) {
            page.translationX = -pageOffset
        } else {
            page.translationX = pageOffset
        }
    }
}
