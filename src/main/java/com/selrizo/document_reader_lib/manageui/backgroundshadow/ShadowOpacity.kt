package com.selrizo.document_reader_lib.manageui.backgroundshadow

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * White background with a soft shadow below it, inset so the shadow stays inside the bounds.
 * Paint shadows on shapes draw only in a software layer, which ShadowSetup sets first.
 */
class ShadowOpacity private constructor() : Drawable() {
    private val shadowRadius = 8f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        setShadowLayer(shadowRadius, 0f, shadowRadius / 2, 0x40000000)
    }

    override fun draw(canvas: Canvas) {
        val area = RectF(bounds)
        area.inset(shadowRadius, shadowRadius)
        canvas.drawRoundRect(area, shadowRadius, shadowRadius, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    class Builder {
        fun build(): Drawable = ShadowOpacity()
    }
}
